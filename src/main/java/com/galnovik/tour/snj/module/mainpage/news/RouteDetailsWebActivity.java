/*
 * Reuses NewsDetailsWebActivity unchanged apart from its title; TuijianJourneyListAdapter opens it
 * as well.
 */
package com.galnovik.tour.snj.module.mainpage.news;

/**
 * 游记、行程详情.
 */
public class RouteDetailsWebActivity extends NewsDetailsWebActivity {

	@Override
	protected String getDetailTitle() {
		return "游记详情";
	}
}
