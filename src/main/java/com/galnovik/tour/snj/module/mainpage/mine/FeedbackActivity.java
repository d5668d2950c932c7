/*
 * Sends the user's feedback text with their user id and closes with RESULT_OK once the server
 * reports success; getTitleText and getPostUrl are protected so a subclass can reuse the form with
 * another title and endpoint.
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

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈：内容不能为空，提交成功后关闭.
 */
public class FeedbackActivity extends BaseActivity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_feedback);
		initTitleBar(getTitleText());
		mQ.id(R.id.bt_submit).clicked(this);
	}

	protected String getTitleText() {
		return "意见反馈";
	}

	protected String getPostUrl() {
		return UrlSource.PostCreateFeedback();
	}

	@Override
	public void onClick(View v) {
		// The text is trimmed, so input made only of spaces counts as empty and is rejected.
		String content = mQ.id(R.id.et_content).getEditText().getText().toString().trim();
		if (content.length() == 0) {
			MakeToast("请输入内容");
			return;
		}
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("AppUserId", KApplication.s_preferences.getUserId());
		params.put("Content", content);
		// "initSubmit" names the callback, so that method's name and public signature must stay in
		// step with this string.
		sendRequestWithDialog(getPostUrl(), params, "initSubmit");
	}

	public void initSubmit(String url, JSONObject result, AjaxStatus status) {
		if (result == null) {
			MakeToast("网络不给力");
		} else if (result.optInt("Result") == 1) {
			MakeToast("提交成功");
			setResult(RESULT_OK);
			finish();
		} else {
			MakeToast("提交失败");
		}
	}
}
