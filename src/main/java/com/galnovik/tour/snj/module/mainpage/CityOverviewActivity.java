/*
 * Shows a static overview screen whose background image spans the full screen width, with a height
 * that keeps the picture's proportions. The title bar's left button closes the screen.
 */
package com.galnovik.tour.snj.module.mainpage;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galnovik.tour.snj.R;
import com.galnovik.tour.snj.module.base.BaseActivity;

public class CityOverviewActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageView iv_bg;
	WindowManager wm;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_city_overview);
		// The window manager is kept so that initView can read the display width, so it must be
		// set before initView runs.
		wm = this.getWindowManager();
		initTitle();
		initView();
	}

	private void initTitle() {
		mQ.id(R.id.Navigateleft).visibility(View.VISIBLE);
		mQ.id(R.id.Navigateleft).clicked(this);
		mQ.id(R.id.NavigateTitle).text("神农架概览");
		mQ.id(R.id.mapnavi).clicked(this);
		// mapnavi gets this activity as its listener but is hidden, and onClick has no case for
		// it, so a tap would do nothing.
		mQ.id(R.id.mapnavi).visibility(View.GONE);
	}

	private void initView() {
		iv_bg = (ImageView) findViewById(R.id.iv_bg);
		// 按屏幕宽度和 640x739 的图片比例设置大小
		// Width fills the screen and height keeps the 640:739 ratio. For example, 1080 wide gives
		// 1080*739/640 = 1247. Multiplying first keeps integer division from dropping the ratio to
		// 1.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(wm.getDefaultDisplay().getWidth(),
				wm.getDefaultDisplay().getWidth() * 739 / 640);
		iv_bg.setLayoutParams(params);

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
