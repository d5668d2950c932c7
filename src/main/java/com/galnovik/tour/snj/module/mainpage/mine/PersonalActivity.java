/*
 * Shows the signed-in user's display name and account from KApplication.s_preferences; tapping
 * logout empties the four user values that LoginActivity stores and finishes with RESULT_OK.
 */
package com.galnovik.tour.snj.module.mainpage.mine;

import android.os.Bundle;
import android.view.View;

import com.galnovik.tour.snj.KApplication;
import com.galnovik.tour.snj.R;
import com.galnovik.tour.snj.module.base.BaseActivity;

/**
 * 个人资料：昵称、账号和退出登录.
 */
public class PersonalActivity extends BaseActivity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_personal);
		initTitleBar("个人资料");
		mQ.id(R.id.tv_account_name).text(KApplication.s_preferences.getDisplayName());
		mQ.id(R.id.tv_account).text("账号:" + KApplication.s_preferences.getUserName());
		mQ.id(R.id.bt_logout).clicked(this);
	}

	@Override
	public void onClick(View v) {
		// Each value is set to an empty string rather than removed; the logout button is the only
		// view wired to this listener.
		KApplication.s_preferences.setUserId("");
		KApplication.s_preferences.setUserName("");
		KApplication.s_preferences.setDisplayName("");
		KApplication.s_preferences.setUserPhoto("");
		setResult(RESULT_OK);
		finish();
	}
}
