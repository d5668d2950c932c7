/*
 * Shows the app name and the versionName read from this app's own package info; if the lookup
 * throws NameNotFoundException the stack trace is printed and the version text is left unset.
 */
package com.galnovik.tour.snj.module.more;

import android.content.pm.PackageManager;
import android.os.Bundle;

import com.galnovik.tour.snj.R;
import com.galnovik.tour.snj.module.base.BaseActivity;

/**
 * 关于：应用名称和版本.
 */
public class AboutActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_about);
		initTitleBar("关于");
		mQ.id(R.id.tv_name).text(R.string.app_name);
		try {
			mQ.id(R.id.tv_version).text("版本 " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
}
