/*
 * Hosts the pay page in a WebView whose URL carries the order id from the intent extra "flag". The
 * page's buttons call pay through the JavaScript bridge named norvitia, which stores the chosen
 * pay type in SdkManager and starts third-party payment for that order. Pressing back reports a
 * cancel for the current exData, and closeWeb lets SdkManager code finish the last created page.
 */
package com.norvitia.norvotra.html;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.norvitia.norvotra.sdk.Constant;
import com.norvitia.norvotra.sdk.SdkManager;

public class NorvitiaHtmlActivity extends Activity {

	/**
	 * Static so that closeWeb can reach the page; it holds the most recently created instance and
	 * is never cleared.
	 */
	public static Activity mCtx;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mCtx = this;
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		// Exposes this activity's @JavascriptInterface methods to page scripts as window.norvitia.
		webView.addJavascriptInterface(this, "norvitia");
		setContentView(webView);
		webView.loadUrl(Constant.htmlPageUrl + "orderid=" + getIntent().getStringExtra("flag"));
	}

	@JavascriptInterface
	public void pay(final String orderid, final int payType) {
		// Bridge calls arrive on a WebView background thread, so the SdkManager work is posted to
		// the UI thread.
		runOnUiThread(new Runnable() {
			public void run() {
				SdkManager.payTypeFromUser = payType;
				SdkManager.startThirdPartyPay(orderid);
			}
		});
	}

	@Override
	public void onBackPressed() {
		SdkManager.sendResult(SdkManager.exData, Constant.PAY_CANCEL);
		super.onBackPressed();
	}

	public static void closeWeb() {
		if (mCtx != null) {
			mCtx.finish();
		}
	}
}
