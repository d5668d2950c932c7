/*
 * Loads one article by the "relationId" extra and renders its title and HTML body in a WebView.
 * open picks which subclass to start from an info type; the subclasses only override
 * getDetailTitle, so every variant calls the same getNewsDetail endpoint and initDetail.
 */
package com.galnovik.tour.snj.module.mainpage.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.androidquery.callback.AjaxStatus;
import com.galnovik.tour.snj.R;
import com.galnovik.tour.snj.UrlSource;
import com.galnovik.tour.snj.module.base.BaseActivity;

import org.json.JSONObject;

/**
 * 资讯详情：relationId 的标题和 HTML 内容.
 */
public class NewsDetailsWebActivity extends BaseActivity {

	/** 按资讯类型打开详情：1 文章，2 活动，16 游记；其他类型不打开. */
	public static void open(Activity activity, int infoType, String relationId) {
		Class<?> detail = infoType == 1 ? NewsDetailsWebActivity.class
				: infoType == 2 ? ActivityDetailsWebActivity.class
				: infoType == 16 ? RouteDetailsWebActivity.class : null;
		// For infoType 2 this starts ActivityDetailsWebActivity; for a type such as 5 no class
		// matches and nothing starts.
		if (detail != null) {
			activity.startActivity(new Intent(activity, detail).putExtra("relationId", relationId));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_web);
		initTitleBar(getDetailTitle());
		sendRequestWithDialog(UrlSource.getNewsDetail(getIntent().getStringExtra("relationId")), null, "initDetail");
	}

	protected String getDetailTitle() {
		return "资讯详情";
	}

	public void initDetail(String url, JSONObject result, AjaxStatus status) {
		if (result == null) {
			MakeToast("网络不给力");
		} else if (result.optInt("Result") != 1) {
			MakeToast("获取失败");
		} else {
			// The title is wrapped in an h3 ahead of the HTML body, and UrlSource.API_host is
			// given as the base URL so relative links and images in Content resolve against it.
			JSONObject detail = result.optJSONObject("ReturnValue");
			((WebView) findViewById(R.id.webView)).loadDataWithBaseURL(UrlSource.API_host,
					"<h3>" + detail.optString("Title") + "</h3>" + detail.optString("Content"), "text/html", "utf-8", null);
		}
	}
}
