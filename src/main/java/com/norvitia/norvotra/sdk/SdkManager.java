/*
 * Drives a payment flow through static state shared by every method. init stores the app identity,
 * device details and screen ratios, and builds the order URL. NorviTiaPay validates the goods,
 * shows a progress dialog and posts the entrance request. Replies arrive on SdkHandler, which
 * routes them by request type: an entrance success opens the HTML plugin activity, a third-party
 * success goes to the listener. startThirdPartyPay posts the chosen pay type, and any failure goes
 * back to the caller's handler as PAY_FAILED.
 */
package com.norvitia.norvotra.sdk;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.norvotra.listener.IWCThirdPartyPayListener;
import com.ryg.dynamicload.internal.DLIntent;
import com.ryg.dynamicload.internal.DLPluginManager;
import com.norvitia.norvotra.html.NorvitiaHtmlActivity;
import com.norvitia.norvotra.net.HttpSend;
import com.norvitia.norvotra.net.RequestData;
import com.norvitia.norvotra.util.PayAndroidApiTool;
import com.norvitia.norvotra.util.Util;

@SuppressLint("NewApi")
public class SdkManager {
	
	/**
	 * Sent as the paytype query value and handed to the listener; Constant.ALI_PAY gives
	 * paytype=2.
	 */
	public static int payTypeFromUser;
	public static Context mCtx = null;
	private static ProgressDialog dialog = null;
	/**
	 * Caller's handler from the latest NorviTiaPay; sendResult sends nothing while it is null.
	 */
	private static Handler mHandler = null;
	private static String key = "";
	private static String propPrice = "";
	private static String propName = "";
	/**
	 * Built only in init, so init must run before NorviTiaPay.
	 */
	private static String payUrl;
	public static String exData = "";
	public static String appName = "";
	public static String packageName = "";
	public static String appId = "";
	public static String cpCode = "";
	public static String mobile = "";
	public static String mobileImsi = "";
	public static String mobileImei = "";
	public static String iccid = "";
	public static String ua = "";
	public static String mac = "";
	public static String ipaddress = "";
	public static boolean mobileCodeStartVerifying = false;
	
	private static IWCThirdPartyPayListener thirdPartypayListener;

	/**
	 * Overwrites all identity and device fields on each call; with cpCode "A1" the order URL
	 * becomes Constant.payUrl followed by "cpCode=A1".
	 */
	public static void init(Context context, String appNameParam, String packageNameParam, String appIdParam, String cpCodeParam)
	{
		Log.i(Constant.TAG, "core init 1.0.0");
		mCtx = context;
		appName = appNameParam;
		packageName = packageNameParam;
		appId = appIdParam;
		cpCode = cpCodeParam;
		mobileImsi = PayAndroidApiTool.getSingleImsi(context);
		mobileImei = PayAndroidApiTool.getImei(context);
		iccid = PayAndroidApiTool.getIccid(context);
		ua = PayAndroidApiTool.getUa();
		mac = PayAndroidApiTool.getWlanMacAddress();
		ipaddress = PayAndroidApiTool.getHostIP();
		payUrl = Constant.payUrl + "cpCode=" + cpCode;
		
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager window = (WindowManager) mCtx.getSystemService(Context.WINDOW_SERVICE);
		window.getDefaultDisplay().getMetrics(metrics);
		Constant.STBHeight = metrics.heightPixels;
		Constant.STBWidth = metrics.widthPixels;
		// The float cast matters: integer division would give 0 for any display smaller than the
		// design size.
		Constant.ratioH = (float) Constant.STBHeight / Constant.ORI_HEIGHT;
		Constant.ratioW = (float) Constant.STBWidth / Constant.ORI_WIDTH;
	}

	public static void NorviTiaPay(Context context, String goodsName, String goodsFee, String exdata, String mobileNum, Handler handler, IWCThirdPartyPayListener listener) {
		Log.i(Constant.TAG, "NorviTiaPay start 1.0.0");
		mobileCodeStartVerifying = false;
		mCtx = context;
		mHandler = handler;
		exData = exdata;
		mobile = mobileNum;
		thirdPartypayListener = listener;
		// Checks short-circuit in order, so a bad price shows only the price dialog and leaves the
		// name and network unchecked.
		if (setPrice(goodsFee) && setPropName(goodsName) && Util.checkNetwork(context)) {
			dialog = Util.showProgress(mCtx,"正在获取支付列表...");
			// The ENTRY_SDK_S tag comes back in the reply Bundle, so SdkHandler can tell this
			// reply from a pay reply.
			HttpSend.post(payUrl, Constant.ENTRY_SDK_S, RequestData.appendEntrancePayData(Constant.MOBILE_CODE_PAY, goodsName, goodsFee), SdkHandler);
		}
	}
	
	/**
	 * Dialogs use NorvitiaHtmlActivity.mCtx, so this expects the HTML page to be open; a WeChat
	 * choice without WeChat installed only shows a notice and sends nothing.
	 */
	public static void startThirdPartyPay(String orderid) {
		
		if (payTypeFromUser == Constant.WEXIN_PAY && !Util.isWeixinAvilible(mCtx)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(NorvitiaHtmlActivity.mCtx,AlertDialog.THEME_HOLO_LIGHT).setTitle("提示")
					.setMessage("您目前没有安装微信，请选择其他支付方式");
			builder.setNeutralButton("确定", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialogInterface, int which) {
					dialogInterface.cancel();
				}
			});
			builder.create().show();
		} else {
			dialog = Util.showProgress(NorvitiaHtmlActivity.mCtx,"支付中，请稍后");
			// Order "123" with pay type 3 gives thirdPartyPayUrl + "orderid=123&paytype=3".
			String purl = Constant.thirdPartyPayUrl + "orderid=" + orderid + "&paytype=" + payTypeFromUser;
			HttpSend.thirdpartyreq(purl, Constant.SDK_PAY_S, SdkHandler);
		}
	}

	private static boolean setPrice(String price) {
		Log.i(Constant.TAG, "setPrice" + price);
		propPrice = price;
		// Null is tested before equals, so null, "" and non-numeric text all show the dialog and
		// return false; the value is stored even when rejected.
		if (propPrice == null || (propPrice != null && propPrice.equals(""))|| !Util.isNumeric(price)) {
			Util.createDialogBuilder(mCtx, "商品价格不正确");
			return false;
		}
		return true;
	}

	private static boolean setPropName(String propname) {
		propName = propname;
		if (propName == null || (propName != null && propName.equals("")))
		{
			Util.createDialogBuilder(mCtx, "商品名称不能为空");
			return false;
		}
		return true;
	}

	/**
	 * Expects msg.obj to be a Bundle holding "reqType" and "response"; what values other than
	 * REQ_SUC and REQ_FAIL are ignored.
	 */
	public static Handler SdkHandler = new Handler() {
		public void handleMessage(Message msg) {
			Bundle data = (Bundle) msg.obj;
			int reqType = data.getInt("reqType");
			String response = data.getString("response");
			switch (msg.what) {
			case Constant.REQ_SUC:
				onProtocolSucceed(reqType, response);
				break;
			case Constant.REQ_FAIL:
				onProtocolFailed(reqType, response);
				break;
			}
		}
	};
	
	public static void onProtocolSucceed(int type, String response) {
		// Closes the progress dialog for both request types before acting on the reply.
		Util.dismissDialog(dialog);
		switch (type) {
		case Constant.ENTRY_SDK_S:
			DLIntent intent = new DLIntent(Constant.APK_PACKAGE_NAME, NorvitiaHtmlActivity.class);
			// The raw server reply goes to the HTML activity as the "flag" extra.
			intent.putExtra("flag", response);
			intent.setClass(mCtx, NorvitiaHtmlActivity.class);
			DLPluginManager.getInstance(mCtx).startPluginActivity(mCtx, intent);
			break;
		case Constant.SDK_PAY_S:
			Log.i(Constant.TAG, "response:" + response);
			// Uses the listener from the latest NorviTiaPay and passes the reply as its url
			// argument.
			thirdPartypayListener.onThirdPartyPayStart(payTypeFromUser, response);
			break;
		}
	}
	
	public static void onProtocolFailed(int type, String response) {
		Log.i(Constant.TAG, "onProtocolFailed: " + response);
		Util.dismissDialog(dialog);
		switch (type) {
		case Constant.ENTRY_SDK_S:
		case Constant.SDK_PAY_S:
			// Reports exData, the caller's extra data, as the message object alongside PAY_FAILED.
			sendResult(exData, Constant.PAY_FAILED);
			break;
		}
	}

	/**
	 * The result code becomes msg.what and orderid becomes msg.obj.
	 */
	public static void sendResult(String orderid, int result_code) {
		Log.i(Constant.TAG, "sendResult orderId = " + orderid + " resultCode = " + result_code);
		if (mHandler != null) {
			Message msg = new Message();
			msg.what = result_code;
			msg.obj = orderid;
			mHandler.sendMessage(msg);
		}
	}
	
	/**
	 * resultCode is not used; the call only closes the web page.
	 */
	public static void ShowThirdPartyResult(int resultCode) {
		NorvitiaHtmlActivity.closeWeb();
	}
}
