/*
 * Placeholder screen for features still under development: it shows the in-development layout and
 * a title bar whose left button closes the activity, while every other click falls through to no
 * action.
 */
package com.galnovik.tour.snj.module.mainpage;

import android.os.Bundle;
import android.view.View;

import com.galnovik.tour.snj.R;
import com.galnovik.tour.snj.module.base.BaseActivity;

public class DevelopingActivity extends BaseActivity implements View.OnClickListener {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_kaifa_ing);
		initTitle();
	}

	private void initTitle() {
		mQ.id(R.id.Navigateleft).visibility(View.VISIBLE);
		mQ.id(R.id.Navigateleft).clicked(this);
		mQ.id(R.id.NavigateTitle).text("正在开发中");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Navigateleft:
			finish();
			break;
		default:
			break;
		}
	}
}
