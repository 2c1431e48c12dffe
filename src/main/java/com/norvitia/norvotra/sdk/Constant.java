/*
 * Shared constants and scaling state for the SDK: server endpoint prefixes, request-type and
 * result codes, and the screen ratios that fitH and fitW use to map positions laid out for a
 * 1080x1920 design onto the real display; the ratios stay 0 until SdkManager.init fills them.
 */
package com.norvitia.norvotra.sdk;

public class Constant {

	public static final String TAG = "phonepay"; 
	public static final int ORI_WIDTH = 1080;
	public static final int ORI_HEIGHT = 1920;

	/**
	 * Set by SdkManager.init as real size divided by ORI_HEIGHT or ORI_WIDTH; a 1080-pixel-high
	 * display gives ratioH 0.5625.
	 */
	public static float ratioH;
	public static float ratioW;
	
	public static final int MOBILE_CODE_PAY = 1;

	/**
	 * Ends with '&' so init can append "cpCode=" directly.
	 */
	public static String payUrl = "http://sdk.example:9288/payService/mobileSdk/generateOrderId?protocolVersion=1001&";
	public static String thirdPartyPayUrl = "http://sdk.example:9288/payService/mobileSdk/orderThirdPay?";
	public static String htmlPageUrl = "http://sdk.example:9288/payService/mobileSdk/openPage?";
	public static int STBWidth = 0;
	public static int STBHeight = 0;
	
	public static final String APK_PACKAGE_NAME = "com.norvitia.norvotra.core";
	public static final int ENTRY_SDK_S = 1;
	public static final int SDK_PAY_S = 2;
	public static final int REQ_SUC = 1;
	public static final int REQ_FAIL = -1;
	public static final int PAY_SUC = 1;
	public static final int PAY_CANCEL = 0;
	public static final int PAY_FAILED = 2;

	public static final int PAY_SERVER_BACK_ERR_S1 = 206;
	public static final int PAY_SERVER_ERR_S1 = 204;
	public static final int PAY_SERVER_EXP_S1 = 205;
	public static final int PAY_SERVER_BACK_ERR_S2 = 209;
	public static final int PAY_SERVER_ERR_S2 = 207;
	public static final int PAY_SERVER_EXP_S2 = 208;
	
	public static final int SDK_START_PAY_FLAG = 301;
	public static final int SDK_CALLBACK_PAY_FLAG = 302;

	public static final int ALI_PAY = 2;
	public static final int WEXIN_PAY = 3;
	/**
	 * Truncates toward zero: with ratioH 0.5625, fitH(100) gives 56.
	 */
	public static int fitH(int y)
	{
		return (int) (y * ratioH);
	}
	public static int fitW(int x)
	{
		return (int)(x * ratioW);
	}
}
