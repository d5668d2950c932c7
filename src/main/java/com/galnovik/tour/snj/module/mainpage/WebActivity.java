/*
 * Displays the page given in the URL intent extra in a WebView with JavaScript on. The type extra
 * picks the title: 1 gives the payment title, 2 the name extra, and anything else, including a
 * missing extra, the default panorama title. A progress label shows while loading and hides at
 * 100, and the back key steps back through page history before closing the activity.
 */
package com.galnovik.tour.snj.module.mainpage;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnovik.tour.snj.R;
import com.galnovik.tour.snj.module.base.BaseActivity;
import com.galnovik.tour.snj.widget.MarqueeTextView;

public class WebActivity extends BaseActivity {

	private MarqueeTextView textTitle;

	private LinearLayout Navigateleft;

	private WebView webview;

	private TextView tv_progress;

	private String url;

	private int i_type;
	private String name;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_web);
		Intent intent = getIntent();
		url = intent.getStringExtra("URL");
		Log.e("url============",String.valueOf(url));
		i_type = intent.getIntExtra("type", 0);
		Log.e("WebActivity", "onCreate===================url:" + url);
		initView();
	}

	public void initView() {

		textTitle = (MarqueeTextView) this.findViewById(R.id.NavigateTitle);
		Navigateleft = (LinearLayout) this.findViewById(R.id.Navigateleft);
		tv_progress = (TextView) this.findViewById(R.id.tv_progress);
		tv_progress.setVisibility(View.VISIBLE);
		Navigateleft.setVisibility(View.VISIBLE);

		Navigateleft.setOnClickListener(backListener);

		webview = (WebView) this.findViewById(R.id.webView);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.setWebViewClient(new HelloWebViewClient());
		webview.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// The text is reset on each callback, but once hidden at 100 the label is never
				// shown again for later loads.
				tv_progress.setText("页面加载中，请稍候...");
				if(newProgress==100){
					tv_progress.setVisibility(View.GONE);
				}
			}
		});

		
		textTitle.setText("全景图");
		if (i_type == 1) {// 支付
			textTitle.setText("支付");
		} else if(i_type==2){
			textTitle.setText(getIntent().getStringExtra("name"));
		}

		// With no URL extra, nothing is loaded.
		if (url != null) {
			webview.loadUrl(url);

		}
	}

	private class HelloWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
	}

	View.OnClickListener backListener = new View.OnClickListener() {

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
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed in both branches. Other keys return false without calling the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webview.canGoBack()) {
				webview.goBack();
			} else {
				finish();
			}

			return true;
		}
		return false;

	}

}
