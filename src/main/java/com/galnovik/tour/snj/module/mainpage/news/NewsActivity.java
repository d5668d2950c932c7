/*
 * Shows the news list: showList copies ID, Title, PicURL and InfoType from each JSON object into a
 * News and displays them with NewsGridAdapter. JoinNewsActivity and CollectNewsActivity inherit
 * this showList and change only the title and the URL.
 */
package com.galnovik.tour.snj.module.mainpage.news;

import com.galnovik.tour.snj.UrlSource;
import com.galnovik.tour.snj.entity.News;
import com.galnovik.tour.snj.module.base.ListScreenActivity;
import com.galnovik.tour.snj.module.main.NewsGridAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 新闻资讯列表.
 */
public class NewsActivity extends ListScreenActivity {

	@Override
	protected String getTitleText() {
		return "新闻资讯";
	}

	@Override
	protected String getListUrl() {
		return UrlSource.getNews(-1, 0);
	}

	@Override
	protected void showList(JSONArray array) {
		ArrayList<News> list = new ArrayList<News>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject object = array.optJSONObject(i);
			News news = new News();
			// The id key is "ID" in capitals here, unlike "Id" in the journey and post lists.
			news.setId(object.optString("ID"));
			news.setTitle(object.optString("Title"));
			news.setImageUrl(object.optString("PicURL"));
			news.setInfoTypeId(object.optInt("InfoType"));
			list.add(news);
		}
		mListView.setAdapter(new NewsGridAdapter(this, list));
	}
}
