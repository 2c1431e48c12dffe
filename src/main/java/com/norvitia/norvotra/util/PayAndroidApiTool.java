/*
 * Reads device identifiers and network addresses as strings and gives "" instead of null when a
 * value is unavailable. The telephony getters also return "" when the READ_PHONE_STATE permission
 * is missing, because the SecurityException is caught. The network getters return "" on any
 * exception.
 */
package com.norvitia.norvotra.util;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

import android.content.Context;
import android.telephony.TelephonyManager;

public class PayAndroidApiTool {

	public static String getSingleImsi(Context context) {
		try {
			return orEmpty(telephony(context).getSubscriberId());
		} catch (SecurityException e) {
			return "";
		}
	}

	public static String getImei(Context context) {
		try {
			return orEmpty(telephony(context).getDeviceId());
		} catch (SecurityException e) {
			return "";
		}
	}

	public static String getIccid(Context context) {
		try {
			return orEmpty(telephony(context).getSimSerialNumber());
		} catch (SecurityException e) {
			return "";
		}
	}

	public static String getUa() {
		return orEmpty(System.getProperty("http.agent"));
	}

	public static String getWlanMacAddress() {
		try {
			// If there is no wlan0 interface, getByName returns null and the NullPointerException
			// that follows is caught, giving "". A null hardware address is handled the same way.
			byte[] mac = NetworkInterface.getByName("wlan0").getHardwareAddress();
			StringBuilder sb = new StringBuilder();
			for (byte b : mac) {
				// Gives lowercase, colon-separated hex. %02x maps a negative byte to its value
				// plus 256, so the bytes {0x0a, -1} become "0a:ff".
				sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}

	public static String getHostIP() {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(ni.getInetAddresses())) {
					// Only 4-byte (IPv4) addresses qualify. The first non-loopback one in
					// interface enumeration order is returned.
					if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
		}
		return "";
	}

	private static TelephonyManager telephony(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	private static String orEmpty(String value) {
		return value == null ? "" : value;
	}
}
