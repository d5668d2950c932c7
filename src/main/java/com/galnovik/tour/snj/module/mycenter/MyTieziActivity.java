/*
 * Lists the current user's own posts: showList copies each JSON object, together with its image
 * list, into a Tiezi and shows them through TieziListAdapter. The user id comes from
 * KApplication.s_preferences, both for the request and for nothing else here.
 */
package com.galnovik.tour.snj.module.mycenter;

import com.galnovik.tour.snj.KApplication;
import com.galnovik.tour.snj.UrlSource;
import com.galnovik.tour.snj.entity.Image;
import com.galnovik.tour.snj.entity.Tiezi;
import com.galnovik.tour.snj.module.base.ListScreenActivity;
import com.galnovik.tour.snj.module.mainpage.community.TieziListAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 我的帖子.
 */
public class MyTieziActivity extends ListScreenActivity {

	@Override
	protected String getTitleText() {
		return "我的帖子";
	}

	@Override
	protected String getListUrl() {
		return UrlSource.GetUserMainPostList(-1, 0, KApplication.s_preferences.getUserId());
	}

	@Override
	protected void showList(JSONArray array) {
		ArrayList<Tiezi> list = new ArrayList<Tiezi>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject object = array.optJSONObject(i);
			Tiezi tiezi = new Tiezi();
			tiezi.setId(object.optString("Id"));
			tiezi.setAppUserName(object.optString("AppUserName"));
			tiezi.setAppUserImage(object.optString("AppUserImage"));
			tiezi.setTime(object.optString("CreateTime"));
			tiezi.setScenicName(object.optString("ScenicName"));
			tiezi.setContent(object.optString("Content"));
			// Comment and praise counts read as 0 through optInt when missing.
			tiezi.setCommentTotalCount(object.optInt("CommentTotalCount"));
			tiezi.setPriseTotalCount(object.optInt("PriseTotalCount"));
			ArrayList<Image> images = new ArrayList<Image>();
			JSONArray imageArray = object.optJSONArray("ImageList");
			// ImageList may be absent; the null check in the loop condition then leaves the post
			// with an empty image list rather than none.
			for (int j = 0; imageArray != null && j < imageArray.length(); j++) {
				Image image = new Image();
				// Only the reduced image URL is kept, stored as the thumbnail.
				image.setThumbnailUrl(imageArray.optJSONObject(j).optString("UrlReduce"));
				images.add(image);
			}
			tiezi.setImageList(images);
			list.add(tiezi);
		}
		mListView.setAdapter(new TieziListAdapter(this, list, 1));
	}
}
