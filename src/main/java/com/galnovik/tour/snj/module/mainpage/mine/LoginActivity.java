/*
 * Checks the username and password fields, sends them through UrlSource.Login, and on success
 * copies the user's id, username, display name and photo into KApplication.s_preferences before
 * finishing with RESULT_OK; PersonalActivity clears the same four values on logout.
 */
package com.galnovik.tour.snj.module.mainpage.mine;

import android.os.Bundle;
import android.view.View;

import com.androidquery.callback.AjaxStatus;
import com.galnovik.tour.snj.KApplication;
import com.galnovik.tour.snj.R;
import com.galnovik.tour.snj.UrlSource;
import com.galnovik.tour.snj.module.base.BaseActivity;

import org.json.JSONObject;

/**
 * 登录：用户名和密码都不能为空；成功后保存用户信息并返回 RESULT_OK.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_login);
		initTitleBar("登录");
		mQ.id(R.id.bt_login).clicked(this);
	}

	@Override
	public void onClick(View v) {
		String userName = mQ.id(R.id.et_username).getEditText().getText().toString().trim();
		// Only the username is trimmed; the password is sent exactly as typed, spaces included.
		String password = mQ.id(R.id.et_password).getEditText().getText().toString();
		if (userName.length() == 0 || password.length() == 0) {
			MakeToast("请输入用户名和密码");
			return;
		}
		sendRequestWithDialog(UrlSource.Login(userName, password), null, "initLogin");
	}

	public void initLogin(String url, JSONObject result, AjaxStatus status) {
		if (result == null) {
			MakeToast("网络不给力");
		} else if (result.optInt("Result") != 1) {
			MakeToast("用户名或密码错误");
		} else {
			JSONObject user = result.optJSONObject("ReturnValue");
			KApplication.s_preferences.setUserId(user.optString("Id"));
			KApplication.s_preferences.setUserName(user.optString("UserName"));
			KApplication.s_preferences.setDisplayName(user.optString("DisplayName"));
			KApplication.s_preferences.setUserPhoto(user.optString("Photo"));
			setResult(RESULT_OK);
			finish();
		}
	}
}
