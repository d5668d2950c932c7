/*
 * Checks connectivity through the system ConnectivityManager.
 */
package com.galnovik.tour.snj.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWork {

	/** 当前是否有可用的网络连接. */
	public static boolean isNetEnable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network gives a null info, which counts as offline; a network that exists but
		// is not connected is also offline.
		return info != null && info.isConnected();
	}
}
