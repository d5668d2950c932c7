/*
 * Fills a row for each post with avatar, author, time, scenic name, text, first image and counts.
 * In type 0 the praise and report views take clicks. onClick gets the post from the clicked view's
 * tag and sends a logged-out user to login; otherwise it posts the user and post ids to the report
 * or praise URL. A praise updates the post and the list at once, before the reply arrives.
 */
package com.galnovik.tour.snj.module.mainpage.community;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galnovik.tour.snj.KApplication;
import com.galnovik.tour.snj.R;
import com.galnovik.tour.snj.UrlSource;
import com.galnovik.tour.snj.entity.Tiezi;
import com.galnovik.tour.snj.module.base.BaseActivity;
import com.galnovik.tour.snj.module.base.DataListAdapter;
import com.galnovik.tour.snj.module.mainpage.mine.LoginActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 帖子列表。type 0（社区页）每行有点赞和举报，回复交给 initDianzan / initJuBao.
 */
public class TieziListAdapter extends DataListAdapter<Tiezi> implements View.OnClickListener {
	/**
	 * 0 enables praise clicks and shows the report view; any other value leaves praise without a
	 * listener and hides report.
	 */
	private int type;

	public TieziListAdapter(Activity context, ArrayList<Tiezi> list, int type) {
		super(context, list, R.layout.item_tiezi);
		this.type = type;
	}

	@Override
	protected void bind(Tiezi tiezi, View view) {
		mImageLoader.setImageView(mQuery.id(R.id.iv_touxiang), tiezi.getAppUserImage(), R.drawable.icon_login_);
		mQuery.id(R.id.tv_title).text(tiezi.getAppUserName());
		mQuery.id(R.id.tv_time).text(tiezi.getTime());
		mQuery.id(R.id.tv_scenic).text(tiezi.getScenicName());
		mQuery.id(R.id.tv_content).text(tiezi.getContent());
		boolean hasImage = tiezi.getImageList() != null && !tiezi.getImageList().isEmpty();
		mQuery.id(R.id.iv_image).visibility(hasImage ? View.VISIBLE : View.GONE);
		if (hasImage) {
			mImageLoader.setImageView(mQuery.id(R.id.iv_image), tiezi.getImageList().get(0).getThumbnailUrl(),
					R.drawable.default_pic1);
		}
		mQuery.id(R.id.tv_comment).text("评论 " + tiezi.getCommentTotalCount());
		mQuery.id(R.id.tv_praise).text("赞 " + tiezi.getPriseTotalCount()).clicked(type == 0 ? this : null);
		// mQuery.getView() is the view last picked by id, so here the praise view gets the
		// selected state and the post as its tag; after the report line, the report view gets the
		// post as its tag too.
		mQuery.getView().setSelected(tiezi.getIsPrised());
		mQuery.getView().setTag(tiezi);
		mQuery.id(R.id.tv_report).visibility(type == 0 ? View.VISIBLE : View.GONE).clicked(this);
		mQuery.getView().setTag(tiezi);
	}

	@Override
	public void onClick(View v) {
		Tiezi tiezi = (Tiezi) v.getTag();
		String userId = KApplication.s_preferences.getUserId();
		// An empty user id starts LoginActivity with request code 2, on which MainTabActivity
		// refreshes tab3Manager.
		if (userId.equals("")) {
			activity.startActivityForResult(new Intent(activity, LoginActivity.class), 2);
			return;
		}
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("AppUserId", userId);
		params.put("RelationId", tiezi.getId());
		// Assumes the activity is a BaseActivity; the callback name is resolved through that
		// activity's getCallbackHandler.
		if (v.getId() == R.id.tv_report) {
			((BaseActivity) activity).sendRequest(UrlSource.getJuBao(), params, "initJuBao");
		} else if (tiezi.getIsPrised()) {
			((BaseActivity) activity).MakeToast("已经赞过了");
		} else {
			// Updated before the request so the count rises at once; e.g. a post with 4 praises
			// shows 5, and the view turns selected when notifyDataSetChanged redraws it.
			tiezi.setIsPrised(true);
			tiezi.setPriseTotalCount(tiezi.getPriseTotalCount() + 1);
			notifyDataSetChanged();
			((BaseActivity) activity).sendRequest(UrlSource.getDianZan(), params, "initDianzan");
		}
	}
}
