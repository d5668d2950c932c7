/*
 * Binds each TuijianJourney into an R.layout.item_scenic row and acts as the one click listener
 * for all rows, finding the tapped journey through the view's tag.
 */
package com.galnovik.tour.snj.module.mainpage.journey;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galnovik.tour.snj.R;
import com.galnovik.tour.snj.entity.TuijianJourney;
import com.galnovik.tour.snj.module.base.DataListAdapter;
import com.galnovik.tour.snj.module.mainpage.news.RouteDetailsWebActivity;

import java.util.ArrayList;

/**
 * 推荐行程：标题、副标题、天数和图片，点击打开行程详情.
 */
public class TuijianJourneyListAdapter extends DataListAdapter<TuijianJourney> implements View.OnClickListener {

	public TuijianJourneyListAdapter(Activity context, ArrayList<TuijianJourney> list) {
		super(context, list, R.layout.item_scenic);
	}

	@Override
	protected void bind(TuijianJourney journey, View view) {
		mQuery.id(R.id.tv_title).text(journey.getTitle());
		mQuery.id(R.id.tv_content).text(journey.getSubTitle());
		mQuery.id(R.id.tv_time).text(journey.getDays() + "天");
		mImageLoader.setImageView(mQuery.id(R.id.iv_image), journey.getImageUrl(), R.drawable.default_pic1);
		// One listener serves every row, so the tag is how onClick knows which journey was tapped;
		// setting it on every bind keeps it pointing at the journey this view now shows.
		view.setTag(journey);
		view.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// NewsDetailsWebActivity.onCreate reads the "relationId" extra, so this key must match it
		// there.
		activity.startActivity(new Intent(activity, RouteDetailsWebActivity.class).putExtra("relationId",
				((TuijianJourney) v.getTag()).getId()));
	}
}
