/*
 * Fills a row for each scenic area with its name, distance in km, view count and the thumbnail of
 * its first attachment.
 */
package com.galnovik.tour.snj.module.main;

import android.app.Activity;
import android.view.View;

import com.galnovik.tour.snj.R;
import com.galnovik.tour.snj.module.base.DataListAdapter;
import com.galnovik.tour.snj.module.mainpage.scenicspot.ScenicArea;

import java.util.ArrayList;

/**
 * 景区列表：名称、第一张附件图片、距离和浏览次数.
 */
public class RecommendListAdapter extends DataListAdapter<ScenicArea> {

	public RecommendListAdapter(Activity context, ArrayList<ScenicArea> list) {
		super(context, list, R.layout.item_scenic);
	}

	@Override
	protected void bind(ScenicArea area, View view) {
		mQuery.id(R.id.tv_title).text(area.getS_Name());
		mQuery.id(R.id.tv_content).text("距离 " + area.getS_Distance() + " km");
		mQuery.id(R.id.tv_time).text("浏览 " + area.getS_BrowseCount() + " 次");
		// With no attachments, null is passed as the URL and default_pic1 is given as the
		// placeholder.
		String image = area.getS_AttachmentList().isEmpty() ? null
				: area.getS_AttachmentList().get(0).getS_ThumbnailUrl();
		mImageLoader.setImageView(mQuery.id(R.id.iv_image), image, R.drawable.default_pic1);
	}
}
