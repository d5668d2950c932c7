/*
 * Reuses NewsActivity's showList for the user's activities; getListUrl passes getFlag, so a
 * subclass such as CollectNewsActivity changes the list by overriding that alone.
 */
package com.galnovik.tour.snj.module.mycenter;

import com.galnovik.tour.snj.KApplication;
import com.galnovik.tour.snj.UrlSource;
import com.galnovik.tour.snj.module.mainpage.news.NewsActivity;

/**
 * 参加的活动.
 */
public class JoinNewsActivity extends NewsActivity {

	@Override
	protected String getTitleText() {
		return "参加的活动";
	}

	/** flag 1: joined, 2: favourite. */
	protected int getFlag() {
		return 1;
	}

	@Override
	protected String getListUrl() {
		return UrlSource.getUserFavoriteOrJoinActivity(KApplication.s_preferences.getUserId(), -1, 0, getFlag());
	}
}
