/*
 * Sets up process-wide state at application start and exposes it as public static fields that
 * other code reads and overwrites directly. onCreate creates a three-thread download executor,
 * installs the error reporter and tunes AQuery's network and bitmap cache limits. It then opens
 * the private appshare preferences, reads the screen density and builds the KPreferences wrapper.
 * Fields filled there stay null or zero until it runs.
 */
package com.galnovik.tour.snj;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.androidquery.callback.AbstractAjaxCallback;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.BitmapAjaxCallback;
import com.androidquery.util.AQUtility;
import com.baidu.mapapi.BMapManager;
import com.galnovik.tour.snj.entity.Coordinate;
import com.galnovik.tour.snj.util.ErrorReporter;
import com.galnovik.tour.snj.widget.KPreferences;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class KApplication extends Application {

	public static ExecutorService mDownloadExecutorService;
	public static float density;
	public static SharedPreferences sharedPreferences = null;
	public static Coordinate currentCoordinate = new Coordinate();
	public static Coordinate aMapCoordinate = new Coordinate(0, 0);
	public static Coordinate aMapCoordinategaode = new Coordinate(0, 0);
	public static float currentbearing = 0;
	public static ArrayList<String> filelist = new ArrayList<String>();

	public static Bitmap wc;

	@Override
	public void onCreate() {
		// The pool has three threads, but the field is typed as a plain ExecutorService, so
		// scheduling methods are not reachable through it.
		mDownloadExecutorService = Executors.newScheduledThreadPool(3);

		AQUtility.setContext(this);

		ErrorReporter.installReporter();

		AQUtility.setCacheDir(null);
		AQUtility.setDebug(true);
		AQUtility.setContext(this);
		AbstractAjaxCallback.setGZip(true);
		AbstractAjaxCallback.setTimeout(35000);
		AjaxCallback.setNetworkLimit(8);
		BitmapAjaxCallback.setIconCacheLimit(200);
		BitmapAjaxCallback.setCacheLimit(80);
		BitmapAjaxCallback.setPixelLimit(400 * 400);
		BitmapAjaxCallback.setMaxPixelLimit(2000000);
		// The bitmap cache is emptied on every process start, and onLowMemory empties it again
		// when the system runs low.
		BitmapAjaxCallback.clearCache();

		sharedPreferences = this.getApplicationContext().getSharedPreferences(
				"appshare", MODE_PRIVATE);
		density = getResources().getDisplayMetrics().density;
		s_preferences = new KPreferences(this);
		super.onCreate();

	}

	@Override
	public void onLowMemory() {
		BitmapAjaxCallback.clearCache();
	}

	public static KPreferences s_preferences = null;

	public static boolean isNeedRefreshOrderList = true;

	/**
	 * Returns the context handed to AQUtility in onCreate, so both this and get work only after
	 * the application has been created.
	 */
	public static Context getContext() {
		return AQUtility.getContext();
	}

	public static String get(int id) {
		return getContext().getString(id);
	}

	// 百度MapAPI的管理类
	public static BMapManager mBMapMan = null;

}
