/*
 * Builds the application/x-www-form-urlencoded body for an order request. The three pay arguments
 * are followed by app and device fields read from SdkManager's static state. Keys are written as
 * they are and only values are URL-encoded, so goodsFee "600" gives "goodsFee=600" and a space in
 * a value becomes "+". Each value must be non-null, because URLEncoder.encode throws on null.
 */
package com.norvitia.norvotra.net;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.norvitia.norvotra.sdk.SdkManager;

public class RequestData {

	public static String appendEntrancePayData(int payType, String goodsName, String goodsFee) {
		String[] pairs = { "payType", String.valueOf(payType), "goodsName", goodsName, "goodsFee", goodsFee,
				"exData", SdkManager.exData, "appName", SdkManager.appName, "packageName", SdkManager.packageName,
				"appId", SdkManager.appId, "mobile", SdkManager.mobile, "imsi", SdkManager.mobileImsi,
				"imei", SdkManager.mobileImei, "iccid", SdkManager.iccid, "ua", SdkManager.ua,
				"mac", SdkManager.mac, "ip", SdkManager.ipaddress };
		StringBuilder sb = new StringBuilder();
		try {
			for (int i = 0; i < pairs.length; i += 2) {
				sb.append(i > 0 ? "&" : "").append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is always supported, so this wrap only turns the checked exception into an
			// unchecked one.
			throw new RuntimeException(e);
		}
		return sb.toString();
	}
}
