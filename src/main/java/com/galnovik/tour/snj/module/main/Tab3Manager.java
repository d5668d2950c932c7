/*
 * Runs the community tab of MainTabActivity: a pull-to-refresh list of posts, headed by a swiping
 * pager of news images. When it is built and the network is up, it asks for the first post page
 * and the news list. Otherwise it fills both from JSON text cached in KApplication.s_preferences.
 * Responses come back through initTiezi and initTop6News, which cache the raw JSON and parse it
 * into tieziList and newsList. updateTop6News then rebuilds the pager pages and their dots. Pull
 * gestures post delayed Handler messages that reload from page 0 or fetch the next page. Report
 * responses reaching initJuBao also reload from page 0. All of these paths share index, the
 * zero-based page last asked for.
 */
package com.galnovik.tour.snj.module.main;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.androidquery.callback.AjaxStatus;
import com.galnovik.tour.snj.KApplication;
import com.galnovik.tour.snj.R;
import com.galnovik.tour.snj.UrlSource;
import com.galnovik.tour.snj.entity.Comment;
import com.galnovik.tour.snj.entity.Image;
import com.galnovik.tour.snj.entity.News;
import com.galnovik.tour.snj.entity.Tiezi;
import com.galnovik.tour.snj.module.base.MyQuery;
import com.galnovik.tour.snj.module.mainpage.community.PublishTieziActivity;
import com.galnovik.tour.snj.module.mainpage.community.TieziListAdapter;
import com.galnovik.tour.snj.module.mainpage.news.ActivityDetailsWebActivity;
import com.galnovik.tour.snj.module.mainpage.news.NewsActivity;
import com.galnovik.tour.snj.module.mainpage.news.NewsDetailsWebActivity;
import com.galnovik.tour.snj.module.mainpage.news.RouteDetailsWebActivity;
import com.galnovik.tour.snj.util.ImageLoader;
import com.galnovik.tour.snj.util.NetWork;
import com.galnovik.tour.snj.widget.list.PullToRefreshBase;
import com.galnovik.tour.snj.widget.list.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tab3Manager implements View.OnClickListener,ViewPager.OnPageChangeListener {
	private ViewPager mViewPager;
	private MainTabActivity mActivity;
	public ArrayList<Data> dataList=new ArrayList<Data>();
	private ArrayList<Tiezi> tieziList = new ArrayList<Tiezi>();
	private ArrayList<Comment> commentList = new ArrayList<Comment>();
	private ArrayList<News> newsList = new ArrayList<News>();
	/**
	 * Zero-based page number, unlike the one-based paging in Tab2Manager. pageFailed may move it
	 * back.
	 */
	private int index = 0;
	private int size = 10;
	private String appUserId = "";
	public PullToRefreshListView lv_tiezi;
	private TieziListAdapter tieziListAdapter;
	private String tieziUrl = "";
	private String top6NewsUrl = "";
	private List<View> mViews;
	private LinearLayout mMainSpotContainer;
	private MyQuery mQ;
	private ImageLoader mImageLoader;
	/**
	 * Index into mViews of the page on screen. onPageSelected keeps it current and the page click
	 * listeners read it.
	 */
	private int mCurIndex;
	private RelativeLayout rl_news;
	/**
	 * One dot per pager view, in the same order as mViews.
	 */
	private ImageView[] mDots;
	private int infoType;
	private LinearLayout ll_image;
	private float lastX;
	private float lastY;
	private float newX;
	private float newY;
	private boolean isIntercept = false;
	public Tab3Manager(MainTabActivity activity){
		mActivity=activity;
		mQ = new MyQuery(activity);
		mImageLoader = new ImageLoader(mQ);
		tieziUrl = UrlSource.getTiezi(index, size,KApplication.s_preferences.getUserId());
		top6NewsUrl = UrlSource.getTop6News();
		initView();
		// Without a network, both lists come only from the cached JSON. Text that does not parse
		// is logged and leaves them empty.
		if(NetWork.isNetEnable(mActivity)){
			doRequest();
		}else{
			mActivity.MakeToast("当前网络连接不可用");
			initTop6News_withoutnet();
			initTiezi_withoutnet();
		}
	}
	
	/**
	 * The URL carries the current user id, and initTiezi rebuilds it the same way to match the
	 * response.
	 */
	private void upToMore() {
		index++;
		mActivity.sendRequest(UrlSource.getTiezi(index, size,KApplication.s_preferences.getUserId()),
				null, "initTiezi");
	}
	/**
	 * Public so that initJuBao can reload from page 0. The rows stay until page 0 arrives, when
	 * initTiezi clears them.
	 */
	public void refresh() {
		index = 0;
		mActivity.sendRequest(UrlSource.getTiezi(index, size,KApplication.s_preferences.getUserId()),
				null, "initTiezi");
	}
	public void doRequest(){
		mActivity.sendRequestWithDialog(UrlSource.getTiezi(index, size,KApplication.s_preferences.getUserId()),
				null, "initTiezi");
		// Two requests go out, each with its own callback, so posts and news arrive independently
		// and in either order.
		mActivity.sendRequestWithDialog(top6NewsUrl, null,
				"initTop6News");
	}
	public void initTiezi(String url, JSONObject result, AjaxStatus stat) {
		Log.v("result", ""+result);
		// Only a response for the current page is used. A stale page or a null result goes to the
		// else branch.
		if (url.equals(UrlSource.getTiezi(index, size,KApplication.s_preferences.getUserId()))&& result != null) {
			if(index == 0){
				// Only page 0 is saved, as the raw response text, and it is saved before Result is
				// checked, so a failed first page also replaces the cache.
				KApplication.s_preferences.setTab3_tiezi(result.toString());
			}
			try {
				int resultCode = result.getInt("Result");
				switch (resultCode) {
				case 0:
					mActivity.MakeToast("获取失败");
					break;
				case 1:
					if (index == 0) {
						tieziList.clear();
						tieziListAdapter.notifyDataSetChanged();
					}
					updatedata(result.getJSONArray("ReturnValue"));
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
			// The cached first page shows only when no rows are shown yet.
			if (tieziList.isEmpty()) {
				initTiezi_withoutnet();
			}
		}
	}

	/**
	 * Ends the pull. When the failed page is the current one, index goes back to the last page the
	 * rows hold, so the next pull asks for the page that failed.
	 */
	private void pageFailed(String url) {
		if (url.equals(UrlSource.getTiezi(index, size, KApplication.s_preferences.getUserId()))) {
			// With size 10 and 20 rows, (20 + 9) / 10 - 1 is 1, so a failed page 2 leaves index at
			// 1 and the next pull-up asks for 2 again. With no rows the sum is -1 and max lifts it
			// to 0.
			index = Math.max(0, (tieziList.size() + size - 1) / size - 1);
		}
		lv_tiezi.onRefreshComplete();
	}
	/**
	 * Appends the cached page to any rows already shown without clearing them. Only JSONException
	 * is caught, and it is just logged.
	 */
	public void initTiezi_withoutnet(){
		try {
			JSONObject copyResult = new JSONObject(KApplication.s_preferences.getTab3_tiezi());
			int resultCode = copyResult.getInt("Result");
			switch (resultCode) {
			case 0:
				mActivity.MakeToast("获取失败");
				break;
			case 1:
				updatedata(copyResult.getJSONArray("ReturnValue"));
				break;
			}
			} catch (JSONException e) {
				e.printStackTrace();
		}
	}
	/**
	 * Any non-null response for this URL is cached before it is parsed. On a null result or a
	 * mismatched URL, the cached copy is shown instead.
	 */
	public void initTop6News(String url, JSONObject result, AjaxStatus stat){
		Log.v("result", ""+result);
		if (url.equals(top6NewsUrl)&& result != null) {
			KApplication.s_preferences.setTab3_news_h(result.toString());
			try {
				int resultCode = result.getInt("Result");
				switch (resultCode) {
				case 0:
					mActivity.MakeToast("获取失败");
					break;
				case 1:
					updateTop6News(result.getJSONArray("ReturnValue"));
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			mActivity.MakeToast("网络不给力");
			initTop6News_withoutnet();
		}
	}
	/**
	 * Parses the text that initTop6News stores and rebuilds the pager from it. Text that does not
	 * parse is only logged.
	 */
	public void initTop6News_withoutnet(){
		try {
			JSONObject copyResult = new JSONObject(KApplication.s_preferences.getTab3_news_h());
			int resultCode = copyResult.getInt("Result");
			switch (resultCode) {
			case 0:
				mActivity.MakeToast("获取失败");
				break;
			case 1:
				updateTop6News(copyResult.getJSONArray("ReturnValue"));
				break;
			}
			} catch (JSONException e) {
				e.printStackTrace();
		}
	}
	/**
	 * Both Result cases are empty, so a like response changes nothing on screen. Only a null
	 * result or another URL shows the network toast.
	 */
	public void initDianzan(String url, JSONObject result, AjaxStatus stat){
		if (url.equals(UrlSource.getDianZan())&& result != null) {
			try {
				int resultCode = result.getInt("Result");
				switch (resultCode) {
				case 0:
					break;
				case 1:
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			mActivity.MakeToast("网络不给力");
		}
	}
	/**
	 * Result 0 and 1 show different toasts. Any Result that parses is followed by a reload of the
	 * posts from page 0.
	 */
	public void initJuBao(String url, JSONObject result, AjaxStatus stat){
		if (url.equals(UrlSource.getJuBao())&& result != null) {
			try {
				int resultCode = result.getInt("Result");
				switch (resultCode) {
				case 0:
					mActivity.MakeToast("已经举报");
					break;
				case 1:
					mActivity.MakeToast("举报成功");
					break;
				}
				refresh();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			mActivity.MakeToast("网络不给力");
		}
	}
	public class Data{
		String id;
		String imgurl;
		String info;
		String details;
	}
	/**
	 * Appends one Tiezi per item, each with its own Image list, which may stay empty. A missing
	 * key throws JSONException to the caller. An empty array counts as the end of the data: only a
	 * toast is shown and the pull ends.
	 */
	public synchronized void updatedata(JSONArray jsonArray)
			throws JSONException {
		if(jsonArray.length()!=0){
		for (int j = 0; j < jsonArray.length(); j++) {
			ArrayList<Image> imageList = new ArrayList<Image>();
			JSONObject childobject = jsonArray.getJSONObject(j);
			Tiezi childItem = new Tiezi();
			childItem.setId(childobject.getString("Id"));
			childItem.setAppUserId(childobject.getString("AppUserId"));
			childItem.setAppUserName(childobject.getString("AppUserName"));
			childItem.setAppUserImage(childobject.getString("AppUserImage"));
			childItem.setTime(childobject.getString("CreateTime"));
			childItem.setScenicName(childobject.getString("ScenicName"));
			childItem.setInfoTypeId(childobject.getInt("InfoTypeId"));
			childItem.setInfoTypeName(childobject.getString("InfoTypeName"));
			childItem.setContent(childobject.getString("Content"));
			childItem.setIsPrised(childobject.getBoolean("IsPrised"));
			childItem.setReportTotalCount(childobject.getInt("ReportTotalCount"));
			childItem.setCommentTotalCount(childobject.getInt("CommentTotalCount"));
			childItem.setPriseTotalCount(childobject.getInt("PriseTotalCount"));
			// ImageList is looked up again on each pass. Each entry supplies an original URL and a
			// reduced-size URL.
			if(childobject.getJSONArray("ImageList").length()!=0){
				for(int i = 0;i<childobject.getJSONArray("ImageList").length();i++){
					JSONObject imageobject = childobject.getJSONArray("ImageList").getJSONObject(i);
					Image image = new Image();
					image.setId(imageobject.getString("ID"));
					image.setName(imageobject.getString("FileName"));
					image.setUrl(imageobject.getString("UrlOriginal"));
					image.setThumbnailUrl(imageobject.getString("UrlReduce"));
					imageList.add(image);
					Log.e("UrlReduce==================" + i, imageobject.getString("UrlReduce"));
				}
			}
			childItem.setImageList(imageList);
			tieziList.add(childItem);
		}
		tieziListAdapter.notifyDataSetChanged();
		lv_tiezi.onRefreshComplete();
		}else{
			mActivity.MakeToast(mActivity.getString(R.string.up_to_end));
			lv_tiezi.onRefreshComplete();
		}
	}
	/**
	 * Replaces newsList rather than appending to it, then rebuilds the pager pages from the new
	 * items.
	 */
	public synchronized void updateTop6News(JSONArray jsonArray)
			throws JSONException {
		newsList.clear();
		for (int j = 0; j < jsonArray.length(); j++) {
			JSONObject childobject = jsonArray.getJSONObject(j);
			News childItem = new News();
			childItem.setId(childobject.getString("ID"));
			childItem.setTitle(childobject.getString("Title"));
			childItem.setSubTitle(childobject.getString("SubTitle"));
			childItem.setImageUrl(childobject.getString("PicURL"));
			childItem.setInfoTypeId(childobject.getInt("InfoType"));
			newsList.add(childItem);
		}
		initPagerView();
	}
	/**
	 * The pager, the dot container and the news row sit in a header view inflated here and added
	 * to the inner ListView, so they scroll with the posts.
	 */
	private void initView() {
		appUserId = KApplication.s_preferences.getUserId();
		View v = View.inflate(mActivity, R.layout.listview_header_layout, null);
		mViewPager = (ViewPager) v.findViewById(R.id.iv_ad);
		mMainSpotContainer = (LinearLayout) v.findViewById(R.id.main_spot_container);
		rl_news = (RelativeLayout)v.findViewById(R.id.rl_news);
		rl_news.setOnClickListener(this);
		mQ.id(R.id.iv_top).clicked(this);
		mQ.id(R.id.iv_edit).clicked(this);
		ll_image = (LinearLayout) mActivity.findViewById(R.id.ll_iamge);
		lv_tiezi = (PullToRefreshListView)mActivity.findViewById(R.id.lv_tiezi);
		tieziListAdapter = new TieziListAdapter(mActivity, tieziList,0);
		lv_tiezi.setAdapter(tieziListAdapter);
		lv_tiezi.setFocusable(false);
		lv_tiezi.getRefreshableView().addHeaderView(v, null, true); 
		lv_tiezi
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
	 * what 0 fetches the next page and what 1 reloads from page 0, each one second after the pull.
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
	/**
	 * Called after each news parse. It sets the page listener and then builds the pages.
	 */
	private void initPagerView() {
		mViewPager.setOnPageChangeListener(this);
		initData();
	}
	/**
	 * An empty newsList leaves the existing adapter and dots as they are.
	 */
	private void initData() {
		mViews = new ArrayList<View>();
			if (newsList != null && newsList.size() > 0) {
				for (int i = 0; i < newsList.size(); i++) {
					View view = mActivity.getLayoutInflater().inflate(
							R.layout.demo_page_item, null);
					// Roots mQ at the new page view so that the next id lookup finds the image
					// inside it.
					mQ.recycle(view);
					if (newsList.get(i).getImageUrl() != null) {
						mImageLoader.setImageView(mQ.id(R.id.pictorial_item),
								newsList.get(i).getImageUrl(), R.drawable.default_pic1);
					} else {
						mImageLoader.setImageView(mQ.id(R.id.pictorial_item), null,
								R.drawable.default_pic1);
					}
					view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Reads mCurIndex rather than i, so a click opens the item for the
							// page on screen. InfoTypeId 1, 2 and 16 open different detail
							// screens, and any other value does nothing.
							if(newsList.get(mCurIndex).getInfoTypeId()==1){
								mActivity.startActivity(new Intent(mActivity, NewsDetailsWebActivity.class)
								.putExtra("relationId", newsList.get(mCurIndex).getId()));
							}else if(newsList.get(mCurIndex).getInfoTypeId()==2){
								mActivity.startActivity(new Intent(mActivity, ActivityDetailsWebActivity.class)
								.putExtra("relationId", newsList.get(mCurIndex).getId()));
							}else if(newsList.get(mCurIndex).getInfoTypeId()==16){
								mActivity.startActivity(new Intent(mActivity, RouteDetailsWebActivity.class)
								.putExtra("relationId", newsList.get(mCurIndex).getId()));
							}
						}
					});
					mViews.add(view);
				}
				// The adapter receives this same list, so its pages are the views built above.
				mViewPager.setAdapter(new ImagePagerAdapter(mViews));
				initDots();
			}
	}
	/**
	 * Each dot is 12 by 12 pixels with a 5-pixel margin on each side, and is appended to
	 * mMainSpotContainer. Dot 0 starts focused.
	 */
	private void initDots() {
		mDots = new ImageView[mViews.size()];
		for (int i = 0; i < mViews.size(); i++) {
			ImageView imageView = new ImageView(mActivity);
			ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(12, 12);
			margin.setMargins(5, 0, 5, 0);
			imageView.setLayoutParams(new LinearLayout.LayoutParams(margin));

			mDots[i] = imageView;
			if (i == 0) {
				mDots[i].setBackgroundResource(R.drawable.page_indicator_focused);
			} else {
				mDots[i].setBackgroundResource(R.drawable.page_indicator);
			}
			mMainSpotContainer.addView(mDots[i]);
		}
	}
	private void getListHeight(ListView mListView){
	        int listViewHeight = 0;  
	        int adaptCount = mListView.getAdapter().getCount();  
	        for(int i=0; i<adaptCount; i++){  
	            ViewGroup listItem = (ViewGroup) mListView.getAdapter().getView(i, null, mListView);  
	            listItem.measure(0, 0);  
	            listViewHeight += listItem.getMeasuredHeight();  
	        }  
	      
	        listViewHeight+=((mListView.getAdapter().getCount()-1)*mListView.getDividerHeight());  
	        Log.e("height", mListView.getDividerHeight()+"");
	        //获取到ListView相应的LayoutParams  
	          ViewGroup.LayoutParams params =  mListView.getLayoutParams();  
	      
	        //把高度和边距相加赋值给LayoutParams  
	          params.height=  listViewHeight+10;  
	      
	        //把params赋值给ListView  
	          mListView.setLayoutParams(params);  
	          Log.e("height", params.height+"");
	}
	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// position modulo the view count gives the view index. With 4 views, reaching position 9
		// makes view 1 current, focuses dot 1 and resets the dot that was focused. A position that
		// maps to the current view changes nothing.
		if ((position >= 0) && (mCurIndex != (position % mViews.size()))) {
			mDots[position % mViews.size()]
					.setBackgroundResource(R.drawable.page_indicator_focused);

			mDots[mCurIndex].setBackgroundResource(R.drawable.page_indicator);

			mCurIndex = position % mViews.size();
		}
	}
	/**
	 * Reports Integer.MAX_VALUE pages so swiping seems endless. Position p shows view p % size, so
	 * with 6 views position 7 shows view 1. One or two views are just that many pages: the pager
	 * holds three positions at once, and each view can stand in only one. isViewFromObject
	 * compares identity because instantiateItem returns the view itself.
	 */
	class ImagePagerAdapter extends PagerAdapter {

		/**
		 * Holds the list passed from initData and hides the outer field of the same name.
		 */
		private List<View> mViews;

		public ImagePagerAdapter(List<View> views) {
			mViews = views;
		}

		@Override
		public int getCount() {
			return mViews.size() < 3 ? mViews.size() : Integer.MAX_VALUE;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view==object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the view that instantiateItem added for this position, found by the same
			// modulo.
			container.removeView(mViews.get(position % mViews.size()));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(mViews.get(position % mViews.size()));
			return mViews.get(position % mViews.size());
		}
	}
	/**
	 * rl_news opens NewsActivity with type 0, iv_edit opens PublishTieziActivity with request code
	 * 1, and iv_top scrolls the inner ListView back to its first item.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_news:
			mActivity.startActivity(new Intent(mActivity, NewsActivity.class).putExtra("type", 0));
			break;
		case R.id.iv_edit:
			mActivity.startActivityForResult(new Intent(mActivity, PublishTieziActivity.class).putExtra("type", 0),1);
			break;
		case R.id.iv_top:
			lv_tiezi.getRefreshableView().smoothScrollToPosition(0);
			break;
		}
	}
	
}
