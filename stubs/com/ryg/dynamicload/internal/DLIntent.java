// Stand-in for the dynamic-load plugin framework's DLIntent: an Intent for a plugin's activity.
package com.ryg.dynamicload.internal;

import android.content.Intent;

public class DLIntent extends Intent {

	public DLIntent(String pluginPackage, Class<?> clazz) {
		setClassName(pluginPackage, clazz.getName());
	}
}
