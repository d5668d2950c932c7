/*
 * Robolectric tests of the fourth bottom tab and the screens it opens: login, profile and logout,
 * per-user counters, the push switch, cache clearing, the version check, feedback, about and
 * sharing. Most tests start MainTabActivity, switch to that tab, drive views through WithServer's
 * helpers and compare the results with the API stub's data. A screen started for a result is run
 * as its own activity. Its result is then handed back to the tab with receiveResult, because
 * Robolectric does not pass results between separately started activities.
 */
package com.galnovik.tour.snj.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.galnovik.tour.snj.KApplication;
import com.galnovik.tour.snj.R;
import com.galnovik.tour.snj.UrlSource;
import com.galnovik.tour.snj.WithServer;
import com.galnovik.tour.snj.consts.Const;
import com.galnovik.tour.snj.entity.Image;
import com.galnovik.tour.snj.entity.OfflineData;
import com.galnovik.tour.snj.module.mainpage.AppShareActivity;
import com.galnovik.tour.snj.module.mainpage.Share;
import com.galnovik.tour.snj.module.mainpage.mine.FeedbackActivity;
import com.galnovik.tour.snj.module.mainpage.mine.LoginActivity;
import com.galnovik.tour.snj.module.mainpage.mine.PersonalActivity;
import com.galnovik.tour.snj.module.more.AboutActivity;
import com.galnovik.tour.snj.module.mycenter.CollectNewsActivity;
import com.galnovik.tour.snj.module.mycenter.CollectScenicActivity;
import com.galnovik.tour.snj.module.mycenter.JoinNewsActivity;
import com.galnovik.tour.snj.module.mycenter.MyTieziActivity;
import com.galnovik.tour.snj.module.mycenter.ZanTieziActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;

public class MineTabTest extends WithServer {

	/**
	 * Counter rows, in the same order as the tv_tab1 to tv_tab5 counters and the screens they open
	 * in countersComeFromTheServerAndOpenTheirScreens.
	 */
	private static final int[] ROWS = { R.id.rl_tab1, R.id.rl_tab2, R.id.rl_tab3, R.id.rl_tab4, R.id.rl_tab5 };

	/**
	 * Each call builds a fresh MainTabActivity, so two calls give two separate screens.
	 */
	private static MainTabActivity mineTab() {
		MainTabActivity activity = start(MainTabActivity.class);
		click(activity, R.id.bottom_tab4);
		return activity;
	}

	@Test
	public void loginRefusesEmptyFieldsAndAWrongPasswordAndSavesTheUser() {
		LoginActivity login = start(LoginActivity.class);
		// The login is tried first with both fields empty, then with a wrong password, then with
		// the right one. Each refusal must leave the screen open for the next try.
		click(login, R.id.bt_login);
		assertEquals("请输入用户名和密码", toast());
		type(login, R.id.et_username, "zhangsan");
		type(login, R.id.et_password, "654321");
		click(login, R.id.bt_login);
		assertEquals("用户名或密码错误", toast());
		type(login, R.id.et_password, "123456");
		click(login, R.id.bt_login);
		assertTrue(login.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		// Success is proved by the stored user, not only by the screen closing with RESULT_OK.
		assertEquals("u1", KApplication.s_preferences.getUserId());
		assertEquals("张三", KApplication.s_preferences.getDisplayName());
	}

	@Test
	public void loginAndLogoutRefreshTheTabThroughRequestTwo() {
		MainTabActivity activity = mineTab();
		click(activity, R.id.rl_edit);
		// When no one is logged in, the edit row asks for a login with request code 2, the code
		// the tab's result handling responds to.
		ShadowActivity.IntentForResult toLogin = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(2, toLogin.requestCode);
		// The login screen gets the exact intent the tab sent, and its RESULT_OK is then delivered
		// to the tab by hand.
		LoginActivity login = start(LoginActivity.class, toLogin.intent);
		type(login, R.id.et_username, "zhangsan");
		type(login, R.id.et_password, "123456");
		click(login, R.id.bt_login);
		shadowOf(activity).receiveResult(toLogin.intent, Activity.RESULT_OK, null);
		settle();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_userinfo).getVisibility());
		assertEquals("张三", text(activity, R.id.tv_account_name));
		assertEquals("账号:zhangsan", text(activity, R.id.tv_account));
		// The post counter comes from the stub's data for u1. After logout the same counter drops
		// back to 0.
		assertEquals("6", text(activity, R.id.tv_tab1));
		click(activity, R.id.rl_edit);
		// Once logged in, the same edit row opens the profile instead of the login.
		Intent toProfile = started(activity);
		PersonalActivity profile = start(PersonalActivity.class, toProfile);
		assertEquals("张三", text(profile, R.id.tv_account_name));
		click(profile, R.id.bt_logout);
		shadowOf(activity).receiveResult(toProfile, Activity.RESULT_OK, null);
		settle();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_login).getVisibility());
		assertEquals("0", text(activity, R.id.tv_tab1));
	}

	@Test
	public void countersComeFromTheServerAndOpenTheirScreens() throws Exception {
		// The user is logged in before the tab is started, so the counters are fetched while the
		// tab is built.
		login("u1", "zhangsan");
		MainTabActivity activity = mineTab();
		int[] counters = { R.id.tv_tab1, R.id.tv_tab2, R.id.tv_tab3, R.id.tv_tab4, R.id.tv_tab5 };
		Class<?>[] screens = { MyTieziActivity.class, ZanTieziActivity.class, CollectScenicActivity.class,
				JoinNewsActivity.class, CollectNewsActivity.class };
		for (int i = 0; i < ROWS.length; i++) {
			click(activity, ROWS[i]);
			assertEquals(screens[i].getName(), startedClass(activity));
			// Each screen is started on its own, and its list length must equal the number the tab
			// showed for that row.
			Activity screen = start(screens[i].asSubclass(Activity.class));
			assertEquals(text(activity, counters[i]), "" + ((ListView) screen.findViewById(R.id.lv_list)).getCount());
		}
		// The five counts are listed in ROWS order, as the stub serves them for u1.
		assertEquals("6 1 2 1 2", text(activity, counters[0]) + " " + text(activity, counters[1]) + " "
				+ text(activity, counters[2]) + " " + text(activity, counters[3]) + " " + text(activity, counters[4]));
		// This reply is for u2 while u1 is logged in. Even with Result 1 it only brings up the
		// network toast.
		activity.tab4Manager.initUserActionCount(UrlSource.GetUserActionCount("u2"),
				new JSONObject("{Result:1,ReturnValue:{MyPost:9}}"), null);
		assertEquals("网络不给力", toast());
		// Result 0 is a failure. tv_tab1 must still read 6 afterwards, which also shows that the
		// u2 reply changed nothing.
		activity.tab4Manager.initUserActionCount(UrlSource.GetUserActionCount("u1"), new JSONObject("{Result:0}"), null);
		assertEquals("6", text(activity, R.id.tv_tab1));
	}

	@Test
	public void loggedOutEntriesOpenTheLoginFirst() {
		MainTabActivity activity = mineTab();
		// rl_ddgl is checked along with the five counter rows. Without a user, every one of them
		// sends the user to the login with request code 2.
		for (int row : new int[] { R.id.rl_tab1, R.id.rl_tab2, R.id.rl_tab3, R.id.rl_tab4, R.id.rl_tab5, R.id.rl_ddgl }) {
			click(activity, row);
			// getNextStartedActivityForResult takes the intent off the queue, so each pass sees
			// only the intent its own click started.
			ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
			assertEquals(LoginActivity.class.getName(), next.intent.getComponent().getClassName());
			assertEquals(2, next.requestCode);
		}
	}

	@Test
	public void pushSwitchIsSavedAcrossStarts() {
		// The switch is tapped on one screen and read on a second, so the off state must have been
		// stored, not just drawn. One tap from the starting state must turn it off.
		click(mineTab(), R.id.iv_push_switch);
		ImageView icon = (ImageView) mineTab().findViewById(R.id.iv_push_switch);
		assertEquals(R.drawable.push_switch_off, shadowOf(icon.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void clearingTheCacheKeepsTourDbAndResetsOfflineStates() throws Exception {
		MainTabActivity activity = mineTab();
		// Puts the first offline package into state 1, the state the clearing must reset.
		OfflineData data = activity.mDB.getAllOfflineData(-1).get(0);
		data.setmState(1);
		activity.mDB.updateOfflineData(data);
		// This file sits where an unpacked package lives. createNewFile fails without its parent
		// folder, which is why mkdirs runs first.
		File unpacked = new File(Const.APPPATH, "shennongding/intro.txt");
		unpacked.getParentFile().mkdirs();
		unpacked.createNewFile();
		click(activity, R.id.rl_qkhc);
		// The clearing runs only after the confirm dialog's positive button is pressed.
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
		assertEquals("缓存已清理完毕！", toast());
		assertFalse(unpacked.getParentFile().exists());
		// The database file in the same folder must survive while the unpacked data is removed,
		// and no package may be left in state 1.
		assertTrue(new File(Const.APPPATH, "Tour.db").exists());
		assertTrue(activity.mDB.getAllOfflineData(1).isEmpty());
	}

	@Test
	public void versionCheckOffersTheNewerVersionOrSaysItIsTheNewest() throws Exception {
		MainTabActivity activity = mineTab();
		click(activity, R.id.rl_bbgx);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The stub's version reply is newer than the app, so the dialog offers 1.1 and its
		// positive button opens the download link as the intent's data.
		assertEquals("发现新版本 1.1", shadowOf(dialog).getTitle().toString());
		click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
		assertEquals("http://www.travel-guide.example/download/snj-1.1.apk", started(activity).getDataString());
		// Calling the reply handler directly with VersionCode 1 must be judged not newer and
		// produce the no-update message.
		activity.initVersion("", new JSONObject("{Result:1,ReturnValue:{VersionCode:1}}"), null);
		assertEquals("已经是最新版本", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void feedbackRefusesEmptyTextAndIsSent() {
		FeedbackActivity feedback = start(FeedbackActivity.class);
		// Empty text is refused with a toast and nothing is sent. A successful send closes the
		// screen.
		click(feedback, R.id.bt_submit);
		assertEquals("请输入内容", toast());
		type(feedback, R.id.et_content, "希望增加英文导览");
		click(feedback, R.id.bt_submit);
		assertEquals("提交成功", toast());
		assertTrue(feedback.isFinishing());
	}

	@Test
	public void aboutShowsNameAndVersionAndTheAppImageGoesToTheShareSheet() {
		AboutActivity about = start(AboutActivity.class);
		assertEquals("智慧神农架 版本 1.0", text(about, R.id.tv_name) + " " + text(about, R.id.tv_version));
		// APPPATH is created first because the test expects AppShareActivity to write appShare.png
		// into it on start.
		new File(Const.APPPATH).mkdirs();
		AppShareActivity share = start(AppShareActivity.class);
		assertTrue(new File(Const.APPPATH, "appShare.png").exists());
		click(share, R.id.app_share);
		Intent send = started(share).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("image/*", send.getType());
		assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	/**
	 * Spot offers just a name and an image list, the two things Share is expected to read. The
	 * list is a package field so the test can add an image later.
	 */
	public static class Spot {
		ArrayList<Image> images = new ArrayList<Image>();

		public String getName() {
			return "神农顶";
		}

		public ArrayList<Image> getImages() {
			return images;
		}
	}

	@Test
	public void shareReadsTheNameAndTheFirstImage() {
		Activity activity = start(AboutActivity.class);
		Spot spot = new Spot();
		new Share<Spot>(activity, spot).showShare(false, null);
		Intent send = started(activity).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("神农顶", send.getStringExtra(Intent.EXTRA_SUBJECT));
		// With no image, no image path reaches the shared text.
		assertFalse(send.getStringExtra(Intent.EXTRA_TEXT).contains("img/"));
		Image image = new Image();
		image.setThumbnailUrl("img/1.png");
		spot.images.add(image);
		new Share<Spot>(activity, spot).showShare(false, null);
		send = started(activity).getParcelableExtra(Intent.EXTRA_INTENT);
		// Once an image is added, its relative thumbnail path comes back joined to the API host.
		// The link is looked for in EXTRA_TEXT because the stub OnekeyShare writes its links
		// there.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://api.tourapp.example/img/1.png"));
	}
}
