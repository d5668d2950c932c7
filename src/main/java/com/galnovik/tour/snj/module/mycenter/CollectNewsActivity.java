/*
 * Same list as JoinNewsActivity, but requests flag 2 under its own title.
 */
package com.galnovik.tour.snj.module.mycenter;

/**
 * 收藏的活动.
 */
public class CollectNewsActivity extends JoinNewsActivity {

	@Override
	protected String getTitleText() {
		return "收藏的活动";
	}

	@Override
	protected int getFlag() {
		return 2;
	}
}
