/*
 * Builds and fills the first tab of the main screen: headline pages with indicator dots, a news
 * grid, a recommended-scenic list, a weather line, a nearby-ticket entry and several shortcut
 * buttons. The constructor binds views, asks the activity to send requests, and falls back to
 * cached news JSON when there is no network. Each request passes a callback name matching a public
 * method here with a (url, JSONObject, AjaxStatus) signature. Those methods check the URL and the
 * "Result" code, then refill the shared lists in place and resize the views. The recommended list
 * merges local database rows with counts and distances kept in SharedPreferences.
 */
package com.galnovik.tour.snj.module.main;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.androidquery.callback.AjaxStatus;
import com.galnovik.tour.snj.KApplication;
import com.galnovik.tour.snj.R;
import com.galnovik.tour.snj.UrlSource;
import com.galnovik.tour.snj.entity.HotTicket;
import com.galnovik.tour.snj.entity.News;
import com.galnovik.tour.snj.entity.Ticket;
import com.galnovik.tour.snj.entity.Weather;
import com.galnovik.tour.snj.module.base.MyQuery;
import com.galnovik.tour.snj.module.mainpage.CityOverviewActivity;
import com.galnovik.tour.snj.module.mainpage.hotel.HotelListActivity;
import com.galnovik.tour.snj.module.mainpage.journey.TuijianJourneyActivity;
import com.galnovik.tour.snj.module.mainpage.mine.LoginActivity;
import com.galnovik.tour.snj.module.mainpage.news.ActivityDetailsWebActivity;
import com.galnovik.tour.snj.module.mainpage.news.NewsDetailsWebActivity;
import com.galnovik.tour.snj.module.mainpage.news.RouteDetailsWebActivity;
import com.galnovik.tour.snj.module.mainpage.order.WriteOrderActivity;
import com.galnovik.tour.snj.module.mainpage.scenicspot.Attachment;
import com.galnovik.tour.snj.module.mainpage.scenicspot.ScenicActivity;
import com.galnovik.tour.snj.module.mainpage.scenicspot.ScenicArea;
import com.galnovik.tour.snj.module.qr.CaptureActivity;
import com.galnovik.tour.snj.util.ImageLoader;
import com.galnovik.tour.snj.util.ListViewUtil;
import com.galnovik.tour.snj.util.NetWork;
import com.galnovik.tour.snj.widget.CustomerScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * tab1的初始化类.
 */

public class Tab1Manager implements View.OnClickListener, ViewPager.OnPageChangeListener {

	/**
	 * Query helper rooted at the tab's view; initData re-roots it at each pager page and then
	 * points it back at parent.
	 */
	private MyQuery mQ;
	
    private GridView gv_news_m;
    private ImageLoader mImageLoader;

    private MainTabActivity mActivity;
    private ViewGroup parent;
	private CustomerScrollView scrollView;
	private NewsGridAdapter newsGridAdapter;
	
	/**
	 * Passed with i_page and i_type as fixed arguments to UrlSource.getScenicList in
	 * requestLineData.
	 */
	private static final int i_size = 0;

	private LinearLayout jingqu;
	/**语音开关*/
	private ImageView iv_voice_switch;
	private ListView lv_hotticket;
	private LinearLayout ll_bobao_switch;
	
	private HotTicketListAdapter hotTicketListAdapter ;
	private RecommendListAdapter recommendListAdapter;
	/**
	 * Shown state of the voice button; onClick flips it at once, and onOpenVoiceSuccess and
	 * onOpenVoiceFailed overwrite it later.
	 */
	boolean is_voiceswitchOn = false;
	/**
	 * This list, scenicAreaList and news_M are handed to their adapters in initView, so they are
	 * always cleared and refilled in place, never reassigned.
	 */
	private ArrayList<HotTicket> dataList = new ArrayList<HotTicket>();
	private ArrayList<ScenicArea> scenicAreaList = new ArrayList<ScenicArea>();
	
	private ArrayList<News> news_M = new ArrayList<News>();
	private ArrayList<News> news_H = new ArrayList<News>();
	
	private String hotTicketUrl = "";
	private String weatherURL = "";
	private String newsUrl_M = "";
	private String newsUrl_H = "";
	
	/**
	 * Query arguments to the scenic list and hot ticket URLs; they are never changed in this
	 * class.
	 */
	private int i_page = -1;
	private int i_type = 1;
	private int pIndex = -1;
	private int pSize = 100;
	
	private ViewPager mViewPager;  
    private List<View> mViews; 
    private LinearLayout mMainSpotContainer;
    /**
     * One indicator per pager page, filled by initDots; onPageSelected indexes it by page
     * position.
     */
    private ImageView[] mDots;
    /**
     * Selected pager page; it starts at 0, which matches the dot that initDots marks focused.
     */
    private int mCurIndex;
    
	/**
	 * Filled from the first ticket in getTicket; the zhoubian click sends its id, so before a
	 * ticket arrives an empty Ticket is used.
	 */
	Ticket ticket = new Ticket();
	private Weather mWeather;
	private LinearLayout zhoubian;

    /**
     * initView must run before the requests and the cache fallback, because their handlers write
     * into the views and adapters it creates.
     */
    public Tab1Manager(MainTabActivity activity) {
        mActivity = activity;
        // Every view lookup through mQ and mMainSpotContainer goes through this root view.
        parent = (ViewGroup) mActivity.getCurrentView();
        mQ = new MyQuery(parent);
        mImageLoader = new ImageLoader(mQ);
        initView();
        // Weather is requested even when offline; initWeather then shows a toast for the null
        // result.
        searchWeather();
        hotTicketUrl = UrlSource.getHotTicket(pIndex, pSize);
        newsUrl_M = UrlSource.getNews_M();
        newsUrl_H = UrlSource.getNews_H();
        
        // Offline, the headline and grid news are rebuilt from the JSON that the last successful
        // response cached.
        if (NetWork.isNetEnable(mActivity)) {
        	doRequest();
        }else{
        	mActivity.MakeToast("当前网络连接不可用");
        	//获取本地缓存的数据，并初始化界面
        	initnews_H_withoutnet();
    		initnews_M_withoutnet();
        }

        // Runs in both branches because the recommended list comes from the local database and
        // preferences, not from these requests.
        initRecommendScenic();
    }


    /**
     * Each third argument names the handler method here; keep the strings and method names in step
     * when renaming.
     */
    public void doRequest() {
        mActivity.sendRequestWithDialog(newsUrl_M, null, "initnews_M");
        mActivity.sendRequestWithDialog(newsUrl_H, null, "initnews_H");
        mActivity.sendRequestWithDialog(UrlSource.GetSNJTicket(), null, "initTicket");

    }
   
    /**
     * Result 1 parses ReturnValue into the nearby ticket, and Result 0 shows a failure toast; any
     * other code is ignored, and parse errors are only printed.
     */
    public void initTicket(String url, JSONObject result, AjaxStatus stat) {
		Log.v("result", ""+result);
		if (result != null) {
			try {
				int resultCode = result.getInt("Result");
				switch (resultCode) {
				case 0:
					mActivity.MakeToast("获取失败");
					break;
				case 1:
					getTicket(result.getJSONArray("ReturnValue"));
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
	 * 解析门票数据，取第一条作为周边门票；无数据时隐藏周边入口.
	 *
	 * @param jsonArray
	 * @throws JSONException
	 */
    public synchronized void getTicket(JSONArray jsonArray) throws JSONException {

		// An empty array hides the zhoubian entry, so it cannot open an order without a product.
		if (jsonArray.length() > 0) {
			
			zhoubian.setVisibility(View.VISIBLE);
			

			// Only index 0 is read; further tickets are ignored. UrlOriginal uses optString, so a
			// missing image URL does not abort the parse as the getString fields would.
			JSONObject childobject = jsonArray.getJSONObject(0);
			ticket.setId(childobject.getString("Id"));
			ticket.setName(childobject.getString("ProductName"));
			ticket.setProductType(childobject.getString("ProductType"));
			ticket.setPrice((float) childobject.getDouble("SalePrice"));
			ticket.setImgurl(childobject.optString("UrlOriginal"));
		}else{
			zhoubian.setVisibility(View.GONE);
		}

	}

    
    
	/**
	 * The response goes to getScenicList, which stores per-spot counts and then rebuilds the
	 * recommended list.
	 */
	public void requestLineData() {
		mActivity.sendRequestWithDialog(UrlSource.getScenicList(
				KApplication.aMapCoordinate.getdLongitude(),
				KApplication.aMapCoordinate.getdLatitude(), i_page, i_size,
				i_type), null, "getScenicList");
	}
	
	
	
	/**
	 * Handles the hot ticket response; a mismatched URL or a null result both end in the network
	 * toast.
	 */
	public void initData(String url, JSONObject result, AjaxStatus stat) {

		Log.e("result", ""+result);
		
		// The URL check ignores responses meant for another request that reach this handler.
		if (url.equals(hotTicketUrl) && result != null) {
			try {
				int resultCode = result.getInt("Result");
				switch (resultCode) {
				case 0:
					mActivity.MakeToast("获取失败");
					break;
				case 1:
					updatedata(result.getJSONArray("ReturnValue"));

					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			mActivity.MakeToast("网络不给力");
		}
	}

	public void initnews_M(String url, JSONObject result, AjaxStatus stat) {

		Log.e("initnews_M===============", ""+result);

		// On a null result or another URL, the cached copy is shown instead, after the toast.
		if (url.equals(newsUrl_M) && result != null) {
			
			//将获取到的数据缓存到本地
			KApplication.s_preferences.setTab1_news_m(result.toString());
			
			try {
				int resultCode = result.getInt("Result");
				switch (resultCode) {
				case 0:
					mActivity.MakeToast("获取失败");
					break;
				case 1:
					updatenews_M(result.getJSONArray("ReturnValue"));
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			mActivity.MakeToast("网络不给力");
			initnews_M_withoutnet();
		}
	}
	
	/**从本地获取数据，更新界面*/
	public void initnews_M_withoutnet(){
		try {
			// Re-runs the same Result-code switch on the cached string; unparsable JSON is caught
			// and only printed, leaving the grid as it was.
			JSONObject copyResult_M = new JSONObject(KApplication.s_preferences.getTab1_news_m());
			int resultCode = copyResult_M.getInt("Result");
			switch (resultCode) {
			case 0:
				mActivity.MakeToast("获取失败");
				break;
			case 1:
				updatenews_M(copyResult_M.getJSONArray("ReturnValue"));
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void initnews_H(String url, JSONObject result, AjaxStatus stat) {

		Log.e("initnews_H===============", ""+result);

		// Same flow as initnews_M, except that the headline cache is the one stored and used as
		// fallback.
		if (url.equals(newsUrl_H) && result != null) {
			
			//将获取到的数据缓存到本地
			KApplication.s_preferences.setTab1_news_h(result.toString());
			
			try {
				int resultCode = result.getInt("Result");
				switch (resultCode) {
				case 0:
					mActivity.MakeToast("获取失败");
					break;
				case 1:
					updatenews_H(result.getJSONArray("ReturnValue"));
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			mActivity.MakeToast("网络不给力");
			initnews_H_withoutnet();
		}
	}
	
	/**从本地获取数据，更新界面*/
	public void initnews_H_withoutnet(){
		try {
			JSONObject copyResult_H = new JSONObject(KApplication.s_preferences.getTab1_news_h());
			int resultCode = copyResult_H.getInt("Result");
			switch (resultCode) {
			case 0:
				mActivity.MakeToast("获取失败");
				break;
			case 1:
				updatenews_H(copyResult_H.getJSONArray("ReturnValue"));
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// 解析并更新热门门票列表
	public synchronized void updatedata(JSONArray jsonArray)
			throws JSONException {
		// Cleared before parsing, so a JSONException partway leaves only the items read before it.
		dataList.clear();
		Log.v("----------", ""+jsonArray);
		for (int j = 0; j < jsonArray.length(); j++) {
			
			JSONObject childobject = jsonArray.getJSONObject(j);
			ArrayList<String> imgurlList = new ArrayList<String>();
			HotTicket childItem = new HotTicket();
			childItem.setName(childobject.getString("ProductName"));
			childItem.setId(childobject.getString("ID"));
			childItem.setPrice((float) childobject.getDouble("SalePrice"));
			childItem.setIsReturnProduct(childobject
					.getBoolean("IsReturnProduct"));

			// PayQty arrives as a string; a non-numeric value throws NumberFormatException, which
			// initData's catch(Exception) absorbs.
			childItem
					.setSalesVolume(Integer.parseInt(childobject
							.getString("PayQty")));
			// Each attachment adds its UrlReduce to the ticket's image URL list, in array order.
			JSONArray ja_item = childobject.getJSONArray("listAttachmentData");
			
			if(ja_item != null) {
				for(int i = 0; i < ja_item.length(); i++){
					imgurlList.add(ja_item.getJSONObject(i).getString("UrlReduce"));
				}
			}
			
			childItem.setImgurl(imgurlList);
			
			
			dataList.add(childItem);

		}
		Log.e("Tab1Manager", "updatedata======================size:"+dataList.size());
		// After the adapter is notified, the list's fixed height is recomputed because it does not
		// size itself to new rows.
		hotTicketListAdapter.notifyDataSetChanged();

		getListHeight(lv_hotticket);
	}

	// 列表展示news
	public synchronized void updatenews_M(JSONArray jsonArray)
			throws JSONException {
		// Unlike updatenews_H, grid items read no SubTitle field.
		news_M.clear();

		for (int j = 0; j < jsonArray.length(); j++) {
			JSONObject childobject = jsonArray.getJSONObject(j);
			News childItem = new News();
			childItem.setTitle(childobject.getString("Title"));
			childItem.setId(childobject.getString("ID"));
			childItem.setImageUrl(childobject.getString("PicURL"));
			
			//infoType标识文章类型 1：文章 2：活动 16：游记
			childItem.setInfoTypeId(childobject.getInt("InfoType"));


			news_M.add(childItem);

		}

		// The grid height is recomputed after each refill so that all items stay visible in the
		// page.
		newsGridAdapter.notifyDataSetChanged();
		ListViewUtil.setGridViewHeightBasedOnChildren(gv_news_m);
	}

	public synchronized void updatenews_H(JSONArray jsonArray)
			throws JSONException {
		news_H.clear();

		for (int j = 0; j < jsonArray.length(); j++) {
			JSONObject childobject = jsonArray.getJSONObject(j);
			News childItem = new News();
			childItem.setTitle(childobject.getString("Title"));
			childItem.setSubTitle(childobject.getString("SubTitle"));
			childItem.setId(childobject.getString("ID"));
			childItem.setImageUrl(childobject.getString("PicURL"));
			
			//infoType标识文章类型 1：文章 2：活动 16：游记
			childItem.setInfoTypeId(childobject.getInt("InfoType"));


			news_H.add(childItem);

		}
		
		// Rebuilds every pager page and indicator dot from the refreshed list.
		initPagerView();
		
	}

	public void getScenicList(String url, JSONObject result, AjaxStatus status) {
		Log.e("result==============", ""+result);
		try {
			// Anything other than a non-null result with Result 1 is ignored here, with no toast.
			if (result != null && result.getInt("Result") == 1) {
				JSONArray jArray = result.optJSONArray("ReturnValue");
				for(int i = 0; i < jArray.length(); i++) {
					JSONObject jObject = jArray.optJSONObject(i);
					ScenicArea area = new ScenicArea(0, jObject);
					
					// Keys are the spot id plus a suffix; initDistanceAndBrowseCount reads the
					// BrowseCount and Distance keys back, with "0" as default.
					SharedPreferences.Editor editor = KApplication.sharedPreferences.edit();

					editor.putString(area.getS_ID()+"BrowseCount", area.getS_BrowseCount());
					editor.putString(area.getS_ID()+"Distance", area.getS_Distance());
					editor.putBoolean(area.getS_ID()+"IsHasActivity", area.getS_IsHasActivity());
					editor.commit();
					
				}
				
				// Rebuilds the list from the database so that it picks up the values just stored.
				initRecommendScenic();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	private void initPagerView() {
        mViewPager.setOnPageChangeListener(this);  
        initData();  
    }  

    private void initData() {  
        mViews = new ArrayList<View>();  
        
        // With no headlines, no adapter or dots are set, and the pager keeps what it had.
        if(news_H != null && news_H.size() > 0) {
	        for(int i = 0 ; i < news_H.size() ; i++) {  
	            View view = mActivity.getLayoutInflater().inflate(R.layout.demo_page_item, null);
	            // Pointing mQ at the new page makes the pictorial_item lookup below find the image
	            // inside that page.
	            mQ.recycle(view);
	            
	            //设置ImageView展示图片  
	            mImageLoader.setImageView(mQ.id(R.id.pictorial_item), news_H.get(i).getImageUrl(), R.drawable.default_pic1);
	            
	            
	            // The listener reads mCurIndex rather than i, so a tap opens whichever headline is
	            // selected; InfoType 1 opens a news page, 2 an activity and 16 a route, and other
	            // types do nothing.
	            view.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(news_H.get(mCurIndex).getInfoTypeId() == 1) {
							mActivity.startActivity(new Intent(mActivity,
									NewsDetailsWebActivity.class).putExtra(
									"relationId", news_H.get(mCurIndex).getId()));
						}else if(news_H.get(mCurIndex).getInfoTypeId() == 2) {
							mActivity.startActivity(new Intent(mActivity,
									ActivityDetailsWebActivity.class).putExtra(
									"relationId", news_H.get(mCurIndex).getId()));
						}else if(news_H.get(mCurIndex).getInfoTypeId() == 16) {
							mActivity.startActivity(new Intent(mActivity,
									RouteDetailsWebActivity.class).putExtra(
									"relationId", news_H.get(mCurIndex).getId()));
						}
						
					}
				});
	            
	            mViews.add(view);  
	        }
	        // Points mQ back at the tab root so that later mQ.id calls, such as the weather ones,
	        // find their views.
	        mQ.recycle(parent);
	        
	        mViewPager.setAdapter(new ImagePagerAdapter(mViews));  
	        initDots();
        }
        
    }  

    /**
     * Each dot is a 12 by 12 view with 5 on the left and right, so three pages take 3 × 22 = 66
     * across.
     */
    private void initDots() {  
        mDots = new ImageView[mViews.size()];  
        for(int i = 0 ; i < mViews.size() ; i++) {  
            //为点指定视图  
            ImageView imageView = new ImageView(mActivity);  
            ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(12, 12);  
            margin.setMargins(5, 0, 5, 0);  
            imageView.setLayoutParams(new LinearLayout.LayoutParams(margin));  
  
            mDots[i] = imageView;  
            //设置起始点状态  
            if(i == 0) {  
                mDots[i].setBackgroundResource(R.drawable.page_indicator_focused);  
            }else {  
                mDots[i].setBackgroundResource(R.drawable.page_indicator);  
            }  
            //将点添加到布局中  
            mMainSpotContainer.addView(mDots[i]);  
        }  
    }  

    
	/**
	 * Most lookups use the activity, while mMainSpotContainer is searched under parent.
	 */
	private void initView() {
		iv_voice_switch = (ImageView) mActivity
				.findViewById(R.id.iv_voice_switch);
		iv_voice_switch.setOnClickListener(this);

		lv_hotticket = (ListView) mActivity.findViewById(R.id.lv_hotticket);

		jingqu = (LinearLayout) mActivity.findViewById(R.id.jingqu);
		jingqu.setOnClickListener(this);
		
		scrollView = (CustomerScrollView)mActivity.findViewById(R.id.hotel_scrollview);
		

		hotTicketListAdapter = new HotTicketListAdapter(mActivity, dataList);
		recommendListAdapter = new RecommendListAdapter(mActivity, scenicAreaList);
		// lv_hotticket shows the recommended scenic list; hotTicketListAdapter is built but not
		// attached here.
		lv_hotticket.setAdapter(recommendListAdapter);
		// Gives the list a fixed height of all its rows; calls after each data change keep it
		// current.
		getListHeight(lv_hotticket);
		// Not focusable, so the list does not take focus and move the scroll position.
		lv_hotticket.setFocusable(false);
		
		mQ.id(R.id.gailan).clicked(this);
		mQ.id(R.id.zhoubian).clicked(this);
		mQ.id(R.id.xingcheng).clicked(this);
		mQ.id(R.id.iv_scan).clicked(this);
		
		
		gv_news_m = (GridView)mActivity.findViewById(R.id.gv_news_m);
		newsGridAdapter = new NewsGridAdapter(mActivity, news_M);
		gv_news_m.setAdapter(newsGridAdapter);
		// The grid takes no focus either: holding cached news at the first layout (offline start),
		// it would take it and scroll the page down to it.
		gv_news_m.setFocusable(false);
		ListViewUtil.setGridViewHeightBasedOnChildren(gv_news_m);
		
		mViewPager = (ViewPager)mActivity.findViewById(R.id.main_viewpager);
		mMainSpotContainer = (LinearLayout)parent.findViewById(R.id.main_spot_container);
		
		mQ.id(R.id.et_search).clicked(this);
		
		// Looked up so that getTicket can show or hide the nearby entry.
		zhoubian = (LinearLayout)mActivity.findViewById(R.id.zhoubian);
	}

	
	/**
	 * 获取本地数据库，并初始化推荐景点列表.
	 * <br/> 注意：需要为scenicAreaList外部声明并初始化  private ArrayList<ScenicArea> scenicAreaList = new ArrayList<ScenicArea>();
	 */
	public void initRecommendScenic() {
		
		// Keeps only database rows whose S_IsRecommend is "1", rebuilding the list from scratch
		// each call.
		scenicAreaList.clear();
		for(int i = 0; i < mActivity.mDB.getScenicList().size(); i++) {
			if(mActivity.mDB.getScenicList().get(i).getS_IsRecommend().equals("1")) {
				scenicAreaList.add(mActivity.mDB.getScenicList().get(i));
			}
		}
		
		// Counts and attachments are added after filtering, so only recommended spots get them.
		initDistanceAndBrowseCount();
		initAttachment();
		
		recommendListAdapter.notifyDataSetChanged();
		getListHeight(lv_hotticket);
		
	}
	
	/**
	 * 为 ScenicArea添加附件列表.
	 */
	private void initAttachment() {
		
		for(int i = 0; i < scenicAreaList.size(); i++) {
			ArrayList<Attachment> atList = mActivity.mDB.getAttachment(scenicAreaList.get(i).s_ID);
			scenicAreaList.get(i).setS_AttachmentList(atList);
		}
		
	}
	
	/**
	 * 初始化景点的距离和浏览次数.
	 */
	private void initDistanceAndBrowseCount() {
		
		// Values come from the keys written in getScenicList; spots never stored show "0" for
		// both.
		for(int i = 0; i < scenicAreaList.size(); i++) {
			String browseCountKey = scenicAreaList.get(i).getS_ID()+"BrowseCount";
			String distanceKey = scenicAreaList.get(i).getS_ID()+"Distance";
			
			scenicAreaList.get(i).setS_BrowseCount(KApplication.sharedPreferences.getString(browseCountKey, "0"));
			scenicAreaList.get(i).setS_Distance(KApplication.sharedPreferences.getString(distanceKey, "0"));
			
		}
		
	}
	
	/**
	 * 请求天气数据.
	 */
	public void searchWeather() {
		weatherURL = UrlSource.getWeather();
        // Sent without a dialog, unlike the news and ticket requests.
        mActivity.sendRequest(weatherURL, null, "initWeather");
	}
	
	/**
	 * 获取并初始化天气.
	 */
	public void initWeather(String requestUrl, JSONObject result, AjaxStatus status) {
		// Results for other URLs are dropped silently; only a null result for weatherURL shows a
		// toast.
		Log.e("initWeather==================result", ""+result);
		if(requestUrl.equals(weatherURL)) {
			if(result == null) {
				mActivity.MakeToast("网络不给力！");
			}else {
				try {
					// Only the first forecast entry is shown.
					JSONObject j_weather = result.getJSONObject("data").getJSONArray("forecast").optJSONObject(0);
					
					// The first three characters of both low and high are cut, and the rest are
					// joined as low-high.
					mQ.id(R.id.tianqi_txt).text(j_weather.getString("low").substring(3) + "-" + j_weather.getString("high").substring(3));
					mQ.id(R.id.tianqi_status).text(j_weather.getString("type"));
					
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		 
	}
	
	/**
	 * Shows high before low, and falls back to the bundled weather icon when mWeather has no image
	 * URL.
	 */
	private void setWeather() {
		mQ.id(R.id.tianqi_txt).text(mWeather.getHighTemp() + "-" + mWeather.getLowTemp());
		mQ.id(R.id.tianqi_status).text(mWeather.getWeather());
		if(!TextUtils.isEmpty(mWeather.getImageUrl())) {
			mQ.id(R.id.main_tianqi_img).image(mWeather.getImageUrl());
		}else {
			mQ.id(R.id.main_tianqi_img).image(R.drawable.main_page_tianqi);
		}
		
	}
	
	/**
	 * 获取listView的高度.
	 * @param mListView
	 */
	private void getListHeight(ListView mListView) {
		// Every row is built and measured with unspecified size (0, 0) and the heights are summed;
		// rows must be ViewGroups or the cast throws.
		int totalHeight = 0;
		int count = mListView.getAdapter().getCount();
		for (int i = 0; i < count; i++) {
			ViewGroup listItem = (ViewGroup) mListView.getAdapter().getView(i, null, mListView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}

		// There are count-1 dividers, one between each pair of rows, and none without rows.
		totalHeight += Math.max(count - 1, 0) * mListView.getDividerHeight();
		// For example, three 100-pixel rows with 2-pixel dividers give 300 + 2 × 2 = 304.
		ViewGroup.LayoutParams params = mListView.getLayoutParams();
		params.height = totalHeight;
		mListView.setLayoutParams(params);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.et_search:
			mActivity.startActivity(new Intent(mActivity,
					HotelListActivity.class));
			break;

		case R.id.jingqu:
			mActivity.startActivity(new Intent(mActivity, ScenicActivity.class));
			break;

		case R.id.zhoubian:
			
			// With no stored user id (an empty one), login opens instead of the order screen.
			if (!KApplication.s_preferences.getUserId().equals("")) {
				mActivity.startActivity(new Intent(mActivity,
						WriteOrderActivity.class).putExtra("productId", ticket.getId()));
			} else {
				mActivity.startActivity(new Intent(mActivity,
						LoginActivity.class));
			}
			
			break;

		case R.id.xingcheng:
			mActivity.startActivity(new Intent(mActivity,
					TuijianJourneyActivity.class));
			break;

		case R.id.gailan:
			mActivity.startActivity(new Intent(mActivity,
					CityOverviewActivity.class));
			break;
			
		// The button and flag change before the activity acts; onOpenVoiceFailed or
		// onOpenVoiceSuccess later set the final state and save it.
		case R.id.iv_voice_switch:
			// 语音开关的设置
			if (is_voiceswitchOn) {
				iv_voice_switch.setBackgroundResource(R.drawable.btn_voice_switch_off);
				is_voiceswitchOn = false;
				// 调用外面的关闭语音
				mActivity.clickOffVoice();
			} else {
				iv_voice_switch.setBackgroundResource(R.drawable.btn_voice_switch_on);
				is_voiceswitchOn = true;
				// 调用外面的打开语音
				mActivity.clickOnVoice();
			}
			
			break;
		case R.id.iv_scan:
			mActivity.startActivity(new Intent(mActivity,CaptureActivity.class));
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) { 
	}  
  
	
	@Override 
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { 
	}  
	
	
	@Override 
	public void onPageSelected(int position) { 
		Log.e("mCurIndex==============", ""+mCurIndex);
		Log.e("position==============", ""+position);
		// A repeat of the current page, or a negative position, leaves the dots unchanged. For
		// example, moving from page 0 to 2 focuses dot 2, resets dot 0 and sets mCurIndex to 2.
		if((position < 0) || (mCurIndex == position)) {  
			return;  
		}  
		mDots[position].setBackgroundResource(R.drawable.page_indicator_focused);  
		mDots[mCurIndex].setBackgroundResource(R.drawable.page_indicator);  
		mCurIndex = position;  
	}
	
	/**
	 * Turns the saved auto-voice setting off and shows the button as off.
	 */
	void onOpenVoiceFailed() {
		KApplication.s_preferences.setAutoVoice(false);
		iv_voice_switch.setBackgroundResource(R.drawable.btn_voice_switch_off);
		is_voiceswitchOn = false;
	}

	/**
	 * Saves auto-voice as on and shows the button as on.
	 */
	void onOpenVoiceSuccess() {
		KApplication.s_preferences.setAutoVoice(true);
		iv_voice_switch.setBackgroundResource(R.drawable.btn_voice_switch_on);
		is_voiceswitchOn = true;
	}
	
	
	/**
	 * Pages are the views built in initData; instantiateItem returns the view itself as the key,
	 * so isViewFromObject compares by identity.
	 */
	class ImagePagerAdapter extends PagerAdapter {  
	      
        private List<View> mViews;  
          
        public ImagePagerAdapter(List<View> views) {  
              
            mViews = views;  
        }  
  
        @Override  
        public int getCount() {  
              
            return mViews.size();  
        }  
  
        @Override  
        public boolean isViewFromObject(View view, Object object) {  
              
            return view == object;  
        }  
  
        @Override  
        public void destroyItem(ViewGroup container, int position, Object object) {  
              
            // Removes the same view that instantiateItem added for this position.
            container.removeView(mViews.get(position));  
        }  
  
        @Override  
        public Object instantiateItem(ViewGroup container, int position) {  
              
            container.addView(mViews.get(position));  
              
            return mViews.get(position);  
        } 
          
    }  

}
