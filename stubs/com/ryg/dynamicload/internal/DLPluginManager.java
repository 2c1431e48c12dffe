// Stand-in for the dynamic-load plugin framework's DLPluginManager: starts a plugin's activity.
package com.ryg.dynamicload.internal;

import android.content.Context;

public class DLPluginManager {

	private static DLPluginManager instance;

	public static synchronized DLPluginManager getInstance(Context context) {
		if (instance == null) {
			instance = new DLPluginManager();
		}
		return instance;
	}

	public void startPluginActivity(Context context, DLIntent intent) {
		context.startActivity(intent);
	}
}
