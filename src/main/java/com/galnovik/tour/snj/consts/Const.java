/*
 * Fixes the app folder on external storage once, when the class loads.
 */
package com.galnovik.tour.snj.consts;

import android.os.Environment;

public class Const {

	/** 应用在SD卡上的目录：数据库 Tour.db、离线数据包和缓存文件都在这里. */
	public static final String APPPATH = Environment.getExternalStorageDirectory().getPath() + "/SNJTour";
}
