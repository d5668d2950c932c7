// Stand-in for the ShareSDK social share service, which can't be had here. OnekeyShare beside it
// hands what is shared to Android's own share sheet, so there is nothing to set up.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	/**
	 * Does nothing here, unlike ShareSDK's own initSDK, which sets the SDK up.
	 */
	public static void initSDK(Context context) {
	}
}
