/*
 * Reuses NewsDetailsWebActivity's request and rendering, changing only the title bar text.
 */
package com.galnovik.tour.snj.module.mainpage.news;

/**
 * 活动详情.
 */
public class ActivityDetailsWebActivity extends NewsDetailsWebActivity {

	@Override
	protected String getDetailTitle() {
		return "活动详情";
	}
}
