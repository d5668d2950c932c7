/*
 * Runs the recommended-journey tab of MainTabActivity. It binds an adapter to tuijianList, and
 * when it is built it asks the activity for the first page, naming initTuijianXCUrl as the
 * callback. Each pull gesture posts a Handler message that fires one second later: pulling down
 * reloads from page 1 and pulling up asks for the next page. initTuijianXCUrl checks each
 * response, and updateTuijianXC parses good pages into tuijianList. Each outcome ends the pull
 * animation. All of these methods share index, the one-based page last asked for.
 */
package com.galnovik.tour.snj.module.main;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ListView;

import com.androidquery.callback.AjaxStatus;
import com.galnovik.tour.snj.R;
import com.galnovik.tour.snj.UrlSource;
import com.galnovik.tour.snj.entity.TuijianJourney;
import com.galnovik.tour.snj.module.base.MyQuery;
import com.galnovik.tour.snj.module.mainpage.journey.TuijianJourneyListAdapter;
import com.galnovik.tour.snj.util.ImageLoader;
import com.galnovik.tour.snj.widget.list.PullToRefreshBase;
import com.galnovik.tour.snj.widget.list.PullToRefreshListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tab2Manager{
	private MainTabActivity mActivity;
	private MyQuery mQ;
	private ImageLoader mImageLoader;
	private PullToRefreshListView lv_tuijian_xingcheng;
	private TuijianJourneyListAdapter tuijianJourneyListAdapter;
	private ArrayList<TuijianJourney> tuijianList = new ArrayList<TuijianJourney>();
	private String tuijianXCUrl = "";
	/**
	 * One-based page number. refresh sets it back to 1, each pull-up adds one, and pageFailed may
	 * move it back.
	 */
	private int index = 1;
	/**
	 * Rows asked for per page. pageFailed also uses it to turn the row count back into a page
	 * number.
	 */
	private int size = 10;
	public Tab2Manager(MainTabActivity activity){
		mActivity=activity;
		mQ = new MyQuery(activity);
		mImageLoader = new ImageLoader(mQ);
		tuijianXCUrl = UrlSource.getTuijianXC(index,size);
		// initView must run before any response comes back, because the callbacks use the list and
		// adapter it sets.
		initView();
		initTitle();
		doRequest();
	}
	private void upToMore() {
		index++;
		mActivity.sendRequest(UrlSource.getTuijianXC(index, size),
				null, "initTuijianXCUrl");
	}
	/**
	 * Keeps the rows until the first page arrives: initTuijianXCUrl clears the list then, and
	 * updateTuijianXC appends to it.
	 */
	private void refresh() {
		index = 1;
		mActivity.sendRequest(UrlSource.getTuijianXC(index, size),
				null, "initTuijianXCUrl");
	}
	private void initTitle(){
		mQ.id(R.id.NavigateTitle).text("行程");
	}
	public void doRequest() {
		mActivity.sendRequestWithDialog(UrlSource.getTuijianXC(index, size),
				null, "initTuijianXCUrl");
	}
	/**
	 * Its name is the string passed to the send calls above. A response is used only if its URL
	 * matches the page for the current index. After a refresh, a page that arrives late from an
	 * earlier index therefore falls to the else branch. A failed page keeps the rows shown.
	 */
	public void initTuijianXCUrl(String url, JSONObject result, AjaxStatus stat) {
		Log.e("result==============initTuijianXCUrl", ""+result);
		// A null result, or a URL for another page, goes to the else branch. Result values other
		// than 0 and 1 match neither switch case and are treated as failures below.
		if (url.equals(UrlSource.getTuijianXC(index, size)) && result != null) {
			try {
				int resultCode = result.getInt("Result");
				switch (resultCode) {
				case 0:
					mActivity.MakeToast("获取失败");
					break;
				case 1:
					if (index == 1) {
						tuijianList.clear();
						tuijianJourneyListAdapter.notifyDataSetChanged();
					}
					// A missing key or a wrong type in any item throws here, and the catch below
					// ends the pull.
					updateTuijianXC(result.getJSONArray("ReturnValue"));
					break;
				}
				if (resultCode != 1) {
					pageFailed(url);
				}
			} catch (Exception e) {
				e.printStackTrace();
				pageFailed(url);
			}
		} else {
			mActivity.MakeToast("网络不给力");
			pageFailed(url);
		}
	}

	/**
	 * Ends the pull. When the failed page is the current one, index goes back to the last page the
	 * rows hold, so the next pull asks for the page that failed.
	 */
	private void pageFailed(String url) {
		if (url.equals(UrlSource.getTuijianXC(index, size))) {
			// With size 10 and 20 rows held, (20 + 9) / 10 is 2, so a failed page 3 leaves index
			// at 2 and the next pull-up asks for 3 again. With no rows the quotient is 0 and max
			// lifts it to 1.
			index = Math.max(1, (tuijianList.size() + size - 1) / size);
		}
		lv_tuijian_xingcheng.onRefreshComplete();
	}

	/**
	 * Appends one TuijianJourney per item, reading each field by key, then redraws the list. An
	 * empty array counts as the end of the data: it only shows a toast, and index stays on the
	 * page that came back empty.
	 */
	public synchronized void updateTuijianXC(JSONArray jsonArray)
			throws JSONException {
		if(jsonArray.length()!=0){
		for (int j = 0; j < jsonArray.length(); j++) {
			JSONObject childobject = jsonArray.getJSONObject(j);
			TuijianJourney childItem = new TuijianJourney();
			childItem.setId(childobject.getString("Id"));
			childItem.setTitle(childobject.getString("Title"));
			childItem.setSubTitle(childobject.getString("SubTitle"));
			childItem.setImageUrl(childobject.getString("PicURL"));
			childItem.setCreateTime(childobject.getString("CreateTime"));
			childItem.setDays(childobject.getString("DaysPaly"));
			childItem.setContent(childobject.getString("Content"));
			childItem.setQty(childobject.getString("Qty"));
			childItem.setInfoTypeId(childobject.getInt("InfoTypeId"));
			childItem.setLinetag(childobject.getString("Linetag"));
			childItem.setIsParticipation(childobject.getInt("IsParticipation"));
			tuijianList.add(childItem);
		}
		Log.e("tuijianList", tuijianList.size()+"");
		tuijianJourneyListAdapter.notifyDataSetChanged();
		lv_tuijian_xingcheng.onRefreshComplete();
		}else{
			mActivity.MakeToast(mActivity.getString(R.string.up_to_end));
			lv_tuijian_xingcheng.onRefreshComplete();
		}
	}
	private void initView() {
		lv_tuijian_xingcheng = (PullToRefreshListView)mActivity.findViewById(R.id.lv_tuijian_xingcheng);
		tuijianJourneyListAdapter = new TuijianJourneyListAdapter(mActivity, tuijianList);
		lv_tuijian_xingcheng.setAdapter(tuijianJourneyListAdapter);
		// Both pulls defer their work by one second through mHandler instead of calling the
		// request methods directly.
		lv_tuijian_xingcheng
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						mHandler.sendEmptyMessageDelayed(1, 1000);
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						mHandler.sendEmptyMessageDelayed(0, 1000);
					}
				});
	}
	/**
	 * Created in a field initializer, so it is bound to the looper of the thread that builds this
	 * manager. what 0 loads the next page and what 1 reloads from page 1.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				upToMore();
				break;
			case 1:
				refresh();
				break;
			default:
				break;
			}
		}
	};
}
