/*
 * Base for the Robolectric tests. Each test gets a fresh app data folder and a server running on
 * stubs/data. The helpers drive the UI, then run the main looper until network replies are
 * handled. start and click end with settle, so assertions see the state after the replies.
 */
package com.galnovik.tour.snj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.androidquery.callback.AbstractAjaxCallback;
import com.galnovik.tour.snj.consts.Const;

import apistub.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.function.BooleanSupplier;

/** Tests against the API server stand-in, started on the sample data for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class WithServer {
	/**
	 * Static so that subclasses can stop and restart the server mid-test. After a restart the
	 * field must be reassigned, so that stopServer stops the current server.
	 */
	protected static ApiServer server;

	/** Const.APPPATH outlives a test under Robolectric: each test starts without it. */
	@Before
	public void startServer() throws Exception {
		delete(new File(Const.APPPATH));
		server = ApiServer.start(new File("stubs/data"));
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * Children are deleted before the folder, because File.delete fails on a directory that is not
	 * empty; a missing file only makes delete return false.
	 */
	public static void delete(File file) {
		File[] children = file.listFiles();
		for (int i = 0; children != null && i < children.length; i++) {
			delete(children[i]);
		}
		file.delete();
	}

	/** Runs the main looper until the replies in flight have been handled. */
	public static void settle() {
		// quiet marks the last moment an AQuery request was active. The loop ends after 150 ms
		// with none active, or after ten seconds overall. For example, a request still active at
		// 400 ms moves quiet, so the loop runs until at least 550 ms.
		long quiet = System.currentTimeMillis(), end = quiet + 10000;
		while (System.currentTimeMillis() - quiet < 150 && System.currentTimeMillis() < end) {
			// Idling between sleeps lets callbacks posted from background threads run on the main
			// thread.
			shadowOf(Looper.getMainLooper()).idle();
			SystemClock.sleep(10);
			if (AbstractAjaxCallback.getActiveCount() > 0) {
				quiet = System.currentTimeMillis();
			}
		}
	}

	/** Runs the main looper until done holds, for at most ten seconds. */
	public static void waitFor(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 10000;
		// done is checked before each idle. On timeout the loop simply returns and leaves the
		// caller's assertion to fail.
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			SystemClock.sleep(10);
		}
	}

	public static <T extends Activity> T start(Class<T> type, Intent intent) {
		// setup takes the activity through create, start, resume and becoming visible; settle then
		// waits for the requests those steps began.
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		settle();
		return activity;
	}

	public static <T extends Activity> T start(Class<T> type) {
		return start(type, null);
	}

	public static void login(String id, String userName) {
		KApplication.s_preferences.setUserId(id);
		KApplication.s_preferences.setUserName(userName);
	}

	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	public static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	public static void click(View view) {
		view.performClick();
		settle();
	}

	public static void click(Activity activity, int id) {
		click(activity.findViewById(id));
	}

	/** The activity the last action started, or null. */
	public static Intent started(Activity activity) {
		// Each call removes the intent from the shadow's queue, so a second call sees the next
		// start and not the same one.
		return shadowOf(activity).getNextStartedActivity();
	}

	public static String startedClass(Activity activity) {
		Intent intent = started(activity);
		return intent == null ? null : intent.getComponent().getClassName();
	}

	/** A drag from y1 to y2 on view; what it starts waits for the looper. */
	public static void drag(View view, float y1, float y2) {
		long t = SystemClock.uptimeMillis();
		for (int[] e : new int[][] { { MotionEvent.ACTION_DOWN, 0 }, { MotionEvent.ACTION_MOVE, 1 },
				{ MotionEvent.ACTION_MOVE, 2 }, { MotionEvent.ACTION_UP, 2 } }) {
			// Sends four events at x=100: down at y1, a move to the midpoint, a move to y2, and up
			// at y2. For y1=200 and y2=600, the moves land at 400 and 600, so the drag totals 400
			// pixels. The first move lets a parent intercept, and the later events reach its
			// onTouchEvent.
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1] == 0 ? y1 : e[1] == 1 ? (y1 + y2) / 2 : y2, 0));
		}
	}
}
