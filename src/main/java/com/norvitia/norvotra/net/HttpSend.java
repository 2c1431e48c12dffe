/*
 * Runs one HTTP request per call on a new thread and reports the outcome to the given Handler as
 * exactly one Message. what is REQ_SUC only for status 200, otherwise REQ_FAIL. obj is a Bundle
 * holding reqType and "response": the body, "HTTP <code>", or the exception text. post writes a
 * form-encoded body. thirdpartyreq passes null data, so no body is written and HttpURLConnection
 * sends a GET.
 */
package com.norvitia.norvotra.net;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.norvitia.norvotra.sdk.Constant;

public class HttpSend {

	public static void post(String url, int reqType, String data, Handler handler) {
		send(url, reqType, data, handler);
	}

	public static void thirdpartyreq(String url, int reqType, Handler handler) {
		send(url, reqType, null, handler);
	}

	private static void send(final String url, final int reqType, final String data, final Handler handler) {
		new Thread() {
			public void run() {
				Bundle bundle = new Bundle();
				bundle.putInt("reqType", reqType);
				// The message starts as a failure, so any exception thrown before the 200 check
				// leaves it as REQ_FAIL. The bundle is filled in later through the same reference.
				Message msg = handler.obtainMessage(Constant.REQ_FAIL, bundle);
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(15000);
					conn.setReadTimeout(15000);
					if (data != null) {
						conn.setDoOutput(true);
						conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
						OutputStream out = conn.getOutputStream();
						out.write(data.getBytes("UTF-8"));
						out.close();
					}
					// getResponseCode also runs the request. A connection refusal or a timeout (15
					// s to connect and 15 s per read) throws, and the exception text becomes the
					// response.
					int code = conn.getResponseCode();
					if (code == 200) {
						msg.what = Constant.REQ_SUC;
						bundle.putString("response", read(conn.getInputStream()));
					} else {
						bundle.putString("response", "HTTP " + code);
					}
				} catch (Exception e) {
					bundle.putString("response", e.toString());
				}
				// Sent outside the try, so every call delivers its single message on the Handler's
				// looper thread, whatever the outcome.
				handler.sendMessage(msg);
			}
		}.start();
	}

	private static String read(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		// in.read returns -1 at end of stream, which ends the loop. The body is decoded as UTF-8
		// regardless of any charset in the response headers.
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toString("UTF-8");
	}
}
