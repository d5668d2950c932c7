/*
 * Shows every recommended journey: getListUrl asks UrlSource.getTuijianXC for the list, and
 * showList copies each JSON object into a TuijianJourney and hands the list to
 * TuijianJourneyListAdapter, whose rows open the journey's detail page.
 */
package com.galnovik.tour.snj.module.mainpage.journey;

import com.galnovik.tour.snj.UrlSource;
import com.galnovik.tour.snj.entity.TuijianJourney;
import com.galnovik.tour.snj.module.base.ListScreenActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 推荐行程（全部）.
 */
public class TuijianJourneyActivity extends ListScreenActivity {

	@Override
	protected String getTitleText() {
		return "推荐行程";
	}

	@Override
	protected String getListUrl() {
		return UrlSource.getTuijianXC(-1, 0);
	}

	@Override
	protected void showList(JSONArray array) {
		ArrayList<TuijianJourney> list = new ArrayList<TuijianJourney>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject object = array.optJSONObject(i);
			TuijianJourney journey = new TuijianJourney();
			journey.setId(object.optString("Id"));
			journey.setTitle(object.optString("Title"));
			journey.setSubTitle(object.optString("SubTitle"));
			journey.setImageUrl(object.optString("PicURL"));
			// The day count is read from the key "DaysPaly" exactly as spelled here; the adapter
			// appends 天 to it.
			journey.setDays(object.optString("DaysPaly"));
			list.add(journey);
		}
		mListView.setAdapter(new TuijianJourneyListAdapter(this, list));
	}
}
