/*
 * UI and device checks used before starting a payment. checkNetwork shows its own alert when no
 * network is connected, so a caller only has to stop when it returns false. isNumeric accepts one
 * or more ASCII digits only: "600" passes, while "", "6a" and "-6" fail, and null throws.
 * isWeixinAvilible reports whether the package com.tencent.mm is installed, based on whether the
 * package manager throws NameNotFoundException.
 */
package com.norvitia.norvotra.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Util {

	public static boolean checkNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info != null && info.isConnected()) {
			return true;
		}
		createDialogBuilder(context, "网络未连接，请检查网络设置");
		return false;
	}

	public static ProgressDialog showProgress(Context context, String message) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage(message);
		dialog.show();
		return dialog;
	}

	public static void dismissDialog(Dialog dialog) {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	public static void createDialogBuilder(Context context, String message) {
		// The positive button has a null listener, so tapping it only dismisses the dialog. The
		// context must be able to show a window, such as an Activity.
		new AlertDialog.Builder(context).setTitle("提示").setMessage(message).setPositiveButton("确定", null).show();
	}

	public static boolean isNumeric(String str) {
		return str.matches("[0-9]+");
	}

	public static boolean isWeixinAvilible(Context context) {
		try {
			context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
