/*
 * Shows scenic areas through RecommendListAdapter. When getListUrl returns null the list comes
 * from the local database, with browse counts and distances taken from
 * KApplication.sharedPreferences; a subclass that returns a URL, such as CollectScenicActivity,
 * builds its list in showList and passes it to showScenic, which adds each area's attachments from
 * the database.
 */
package com.galnovik.tour.snj.module.mainpage.scenicspot;

import android.os.Bundle;

import com.galnovik.tour.snj.KApplication;
import com.galnovik.tour.snj.db.DBHelper;
import com.galnovik.tour.snj.module.base.ListScreenActivity;
import com.galnovik.tour.snj.module.main.RecommendListAdapter;

import java.util.ArrayList;

/**
 * 全部景区：本地数据库中的景区，距离和浏览次数取景区列表接口保存的值.
 */
public class ScenicActivity extends ListScreenActivity {

	protected DBHelper mDB;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mDB = new DBHelper(this);
		if (getListUrl() == null) {
			ArrayList<ScenicArea> list = mDB.getScenicList();
			for (ScenicArea area : list) {
				// Keys are the area id plus a suffix, so id 7 reads "7BrowseCount" and
				// "7Distance"; an unset key gives "0".
				area.setS_BrowseCount(KApplication.sharedPreferences.getString(area.getS_ID() + "BrowseCount", "0"));
				area.setS_Distance(KApplication.sharedPreferences.getString(area.getS_ID() + "Distance", "0"));
			}
			showScenic(list);
		}
	}

	@Override
	protected String getTitleText() {
		return "景区";
	}

	/** Adds each area's attachments from the database and shows the list. */
	protected void showScenic(ArrayList<ScenicArea> list) {
		for (ScenicArea area : list) {
			area.setS_AttachmentList(mDB.getAttachment(area.getS_ID()));
		}
		mListView.setAdapter(new RecommendListAdapter(this, list));
	}
}
