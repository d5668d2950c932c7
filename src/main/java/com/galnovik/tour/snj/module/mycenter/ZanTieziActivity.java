/*
 * Reuses the MyTieziActivity screen and overrides only the title text and the list URL, which is
 * built from the stored user id.
 */
package com.galnovik.tour.snj.module.mycenter;

import com.galnovik.tour.snj.KApplication;
import com.galnovik.tour.snj.UrlSource;

/**
 * 我评论过的帖子.
 */
public class ZanTieziActivity extends MyTieziActivity {

	@Override
	protected String getTitleText() {
		return "我的评论";
	}

	@Override
	protected String getListUrl() {
		return UrlSource.GetMyComment(KApplication.s_preferences.getUserId(), -1, 0);
	}
}
