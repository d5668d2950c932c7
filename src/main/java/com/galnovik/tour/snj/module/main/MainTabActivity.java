/*
 * Hosts the four tab pages in one layout and shows one at a time, creating each tab's manager the
 * first time its page shows. On start it asks the server for data changed since the last update
 * time and has the first tab request line data. Replies are routed by callback name:
 * getCallbackHandler sends them to the first created manager that declares the method, else to
 * this activity. The activity also writes server updates into the database, switches automatic
 * voice on or off, checks the app version and refreshes tabs after login or posting.
 */
package com.galnovik.tour.snj.module.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.androidquery.callback.AjaxStatus;
import com.galnovik.tour.snj.KApplication;
import com.galnovik.tour.snj.R;
import com.galnovik.tour.snj.UrlSource;
import com.galnovik.tour.snj.consts.PlayStatus;
import com.galnovik.tour.snj.db.DBHelper;
import com.galnovik.tour.snj.module.base.BaseActivity;
import com.galnovik.tour.snj.util.ImageLoader;

import org.json.JSONObject;

/**
 * 主界面：四个标签页（首页、行程、社区、我的）和底部标签栏.
 */
public class MainTabActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Public fields set in onCreate; they are null before it runs.
	 */
	public ImageLoader mImageLoader;
	public DBHelper mDB;

	/**
	 * Parallel to TAB_BUTTONS: index i is both a tab's page and its button, and currentTab indexes
	 * both arrays.
	 */
	private static final int[] TAB_VIEWS = { R.id.tab1_view, R.id.tab2_view, R.id.tab3_view, R.id.tab4_view };
	private static final int[] TAB_BUTTONS = { R.id.bottom_tab1, R.id.bottom_tab2, R.id.bottom_tab3, R.id.bottom_tab4 };
	private int currentTab;

	Tab1Manager tab1Manager;
	Tab2Manager tab2Manager;
	Tab3Manager tab3Manager;
	Tab4Manager tab4Manager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_main_tab);
		mImageLoader = new ImageLoader(mQ);
		mDB = new DBHelper(this);
		for (int id : TAB_BUTTONS) {
			findViewById(id).setOnClickListener(this);
		}
		// Must come before the next two lines, because showTab(0) creates tab1Manager, which
		// requestLineData and a later initUpdateData both use.
		showTab(0);
		// The reply reaches initUpdateData on this activity unless a created manager declares a
		// method of that name.
		sendRequest(UrlSource.getUpdateDataUrl(KApplication.s_preferences.getLastUpdateTime()), null, "initUpdateData");
		tab1Manager.requestLineData();
	}

	public View getCurrentView() {
		return findViewById(TAB_VIEWS[currentTab]);
	}

	/** Shows one tab; its manager is made the first time it shows. */
	private void showTab(int index) {
		currentTab = index;
		for (int i = 0; i < TAB_VIEWS.length; i++) {
			findViewById(TAB_VIEWS[i]).setVisibility(i == index ? View.VISIBLE : View.GONE);
			findViewById(TAB_BUTTONS[i]).setSelected(i == index);
		}
		// Managers are created lazily and then kept, so switching back to a tab reuses its
		// existing manager.
		if (index == 0 && tab1Manager == null) {
			tab1Manager = new Tab1Manager(this);
		} else if (index == 1 && tab2Manager == null) {
			tab2Manager = new Tab2Manager(this);
		} else if (index == 2 && tab3Manager == null) {
			tab3Manager = new Tab3Manager(this);
		} else if (index == 3 && tab4Manager == null) {
			tab4Manager = new Tab4Manager(this);
		}
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < TAB_BUTTONS.length; i++) {
			if (v.getId() == TAB_BUTTONS[i]) {
				showTab(i);
			}
		}
	}

	/** A reply goes to the tab manager that declares its callback, else to this activity. */
	@Override
	protected Object getCallbackHandler(String callbackName) {
		// Checked in tab order, so a name declared by two managers goes to the lower tab; managers
		// not yet created are skipped.
		for (Object manager : new Object[] { tab1Manager, tab2Manager, tab3Manager, tab4Manager }) {
			if (manager != null && callbackMethod(manager, callbackName) != null) {
				return manager;
			}
		}
		return this;
	}

	/** 数据更新：景区、附件和离线数据包写入数据库，记下更新时间，首页重新加载推荐景区. */
	public void initUpdateData(String url, JSONObject result, AjaxStatus status) {
		if (result != null && result.optInt("Result") == 1) {
			JSONObject data = result.optJSONObject("ReturnValue");
			mDB.saveUpdateData(data);
			// Stored only after the rows are saved, so the next start asks for changes made after
			// this update.
			KApplication.s_preferences.setLastUpdateTime(data.optString("UpdateTime"));
			// The first tab reloads its recommended areas once the save is done.
			tab1Manager.initRecommendScenic();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 2 comes back from LoginActivity, as started by TieziListAdapter when no user is
		// logged in.
		if (requestCode == 2 && tab4Manager != null) {
			tab4Manager.initView();
			tab4Manager.doRequest();
		}
		// A login changes the praise states of the posts as well.
		if ((requestCode == 2 || requestCode == 1 && resultCode == RESULT_OK) && tab3Manager != null) {
			tab3Manager.refresh();
		}
	}

	/** 打开自动语音：语音在离线数据包里，没有已下载的数据包时打开失败. */
	public void clickOnVoice() {
		// Only downloaded packages (state 1) count.
		if (mDB.getAllOfflineData(1).isEmpty()) {
			MakeToast("请先下载离线数据包");
			tab1Manager.onOpenVoiceFailed();
		} else {
			sendBroadcast(new Intent(PlayStatus.ACTION_AUTOVOICE_START));
			tab1Manager.onOpenVoiceSuccess();
		}
	}

	public void clickOffVoice() {
		sendBroadcast(new Intent(PlayStatus.ACTION_AUTOVOICE_END));
		// Only turning voice off writes the preference here; clickOnVoice leaves it unchanged.
		KApplication.s_preferences.setAutoVoice(false);
	}

	public void checkVersionWithDialog() {
		// The installed version code is appended to the version URL.
		sendRequestWithDialog(UrlSource.getUpdateVersionUrl() + getVersionCode(), null, "initVersion");
	}

	private int getVersionCode() {
		try {
			return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// An unknown package gives 0, so any positive server code counts as newer.
			return 0;
		}
	}

	public void initVersion(String url, JSONObject result, AjaxStatus status) {
		if (result == null || result.optInt("Result") != 1) {
			MakeToast("网络不给力");
			return;
		}
		final JSONObject version = result.optJSONObject("ReturnValue");
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		// The download is offered only when the server code is higher: server 5 against installed
		// 4 offers it, while 4 against 4 shows the up-to-date message.
		if (version.optInt("VersionCode") > getVersionCode()) {
			dialog.setTitle("发现新版本 " + version.optString("VersionName"));
			dialog.setMessage(version.optString("Description"));
			dialog.setPositiveButton("下载", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Opens the download URL in whichever app handles ACTION_VIEW for it.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.optString("DownloadUrl"))));
				}
			});
			dialog.setNegativeButton(R.string.offline_dialog_confirm_no, null);
		} else {
			dialog.setMessage("已经是最新版本");
			dialog.setPositiveButton(R.string.offline_dialog_confirm_yes, null);
		}
		dialog.show();
	}
}
