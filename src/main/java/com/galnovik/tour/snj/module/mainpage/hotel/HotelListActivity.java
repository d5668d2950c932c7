/*
 * Lists hotels around the user's current map position: getListUrl builds the request from
 * KApplication.aMapCoordinate, and showList turns each object of the JSON array it is given into a
 * two-line row shown through a SimpleAdapter.
 */
package com.galnovik.tour.snj.module.mainpage.hotel;

import android.widget.SimpleAdapter;

import com.galnovik.tour.snj.KApplication;
import com.galnovik.tour.snj.R;
import com.galnovik.tour.snj.UrlSource;
import com.galnovik.tour.snj.db.DBConst;
import com.galnovik.tour.snj.module.base.ListScreenActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 当前位置周边 10 公里内的酒店：名称和距离.
 */
public class HotelListActivity extends ListScreenActivity {

	@Override
	protected String getTitleText() {
		return "周边酒店";
	}

	@Override
	protected String getListUrl() {
		// The position is read each time the URL is built, so it follows whatever
		// KApplication.aMapCoordinate holds at that moment; longitude is passed before latitude.
		return UrlSource.getUserCircumList(KApplication.aMapCoordinate.getdLongitude(),
				KApplication.aMapCoordinate.getdLatitude(), 10000, DBConst.TYPE_JD);
	}

	@Override
	protected void showList(JSONArray array) {
		ArrayList<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject hotel = array.optJSONObject(i);
			Map<String, String> row = new HashMap<String, String>();
			row.put("name", hotel.optString("Name"));
			// A Distance of "1.5" shows as "距离 1.5 km"; a missing field gives an empty string from
			// optString, so the row reads "距离  km".
			row.put("distance", "距离 " + hotel.optString("Distance") + " km");
			rows.add(row);
		}
		// The from keys and the to ids pair by position: "name" fills tv_title and "distance"
		// fills tv_content.
		mListView.setAdapter(new SimpleAdapter(this, rows, R.layout.listitem_message,
				new String[] { "name", "distance" }, new int[] { R.id.tv_title, R.id.tv_content }));
	}
}
