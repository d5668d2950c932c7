/*
 * Fills a grid cell for each news item with its title and image; a tap opens the details screen
 * with the item's type id and id.
 */
package com.galnovik.tour.snj.module.main;

import android.app.Activity;
import android.view.View;

import com.galnovik.tour.snj.R;
import com.galnovik.tour.snj.entity.News;
import com.galnovik.tour.snj.module.base.DataListAdapter;
import com.galnovik.tour.snj.module.mainpage.news.NewsDetailsWebActivity;

import java.util.ArrayList;

/**
 * 资讯列表：标题和图片，点击按资讯类型打开详情.
 */
public class NewsGridAdapter extends DataListAdapter<News> implements View.OnClickListener {

	public NewsGridAdapter(Activity context, ArrayList<News> list) {
		super(context, list, R.layout.item_news_grid);
	}

	@Override
	protected void bind(News news, View view) {
		mQuery.id(R.id.tv_title).text(news.getTitle());
		mImageLoader.setImageView(mQuery.id(R.id.iv_image), news.getImageUrl(), R.drawable.default_pic1);
		// The item rides in the row's tag so one listener serves every row; the tag is reset on
		// each bind, so a recycled row opens the item it now shows.
		view.setTag(news);
		view.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		News news = (News) v.getTag();
		NewsDetailsWebActivity.open(activity, news.getInfoTypeId(), news.getId());
	}
}
