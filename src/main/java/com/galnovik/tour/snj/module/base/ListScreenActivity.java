/*
 * Sets up a titled list screen and, when getListUrl gives a URL, fetches it with a progress
 * dialog. initList checks the reply and hands its ReturnValue array to showList, which subclasses
 * override to fill mListView.
 */
package com.galnovik.tour.snj.module.base;

import android.os.Bundle;
import android.widget.ListView;

import com.androidquery.callback.AjaxStatus;
import com.galnovik.tour.snj.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 列表界面的基类：标题栏（返回、标题）和一个列表；列表来自 getListUrl 的回复.
 */
public abstract class ListScreenActivity extends BaseActivity {

	protected ListView mListView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_list);
		initTitleBar(getTitleText());
		mListView = (ListView) findViewById(R.id.lv_list);
		String url = getListUrl();
		if (url != null) {
			// initList is found by name through reflection, so it must stay public with this
			// signature.
			sendRequestWithDialog(url, null, "initList");
		}
	}

	protected abstract String getTitleText();

	/** null when the list does not come from the server. */
	protected String getListUrl() {
		return null;
	}

	public void initList(String url, JSONObject result, AjaxStatus status) {
		// A null result means no reply. Result 1 means success; any other value, a missing one
		// included (optInt gives 0), shows the failure toast.
		if (result == null) {
			MakeToast("网络不给力");
		} else if (result.optInt("Result") != 1) {
			MakeToast("获取失败");
		} else {
			try {
				showList(result.getJSONArray("ReturnValue"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	protected void showList(JSONArray array) throws JSONException {
	}
}
