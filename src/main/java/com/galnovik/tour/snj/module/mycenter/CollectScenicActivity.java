/*
 * Lists the user's favourite scenic areas from the server: because getListUrl returns a URL,
 * ScenicActivity.onCreate skips its database list, and showList builds each ScenicArea from JSON,
 * with its distance and browse count, before showScenic adds the local attachments.
 */
package com.galnovik.tour.snj.module.mycenter;

import com.galnovik.tour.snj.KApplication;
import com.galnovik.tour.snj.UrlSource;
import com.galnovik.tour.snj.module.mainpage.scenicspot.ScenicActivity;
import com.galnovik.tour.snj.module.mainpage.scenicspot.ScenicArea;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * 收藏的景区.
 */
public class CollectScenicActivity extends ScenicActivity {

	@Override
	protected String getTitleText() {
		return "收藏景区";
	}

	@Override
	protected String getListUrl() {
		return UrlSource.getFavScenicList(KApplication.aMapCoordinate.getdLongitude(),
				KApplication.aMapCoordinate.getdLatitude(), KApplication.s_preferences.getUserId(), -1, 0);
	}

	@Override
	protected void showList(JSONArray array) {
		ArrayList<ScenicArea> list = new ArrayList<ScenicArea>();
		for (int i = 0; i < array.length(); i++) {
			list.add(new ScenicArea(0, array.optJSONObject(i)));
		}
		showScenic(list);
	}
}
