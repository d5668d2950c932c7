/*
 * Checks the home tab of MainTabActivity against the server's sample data: weather, the news grid
 * and banner, the ticket entry, recommended scenic areas from the database, the voice switch, the
 * entry buttons and the detail screens they open. Several tests call tab1Manager's reply handlers
 * directly with hand-made JSON. These show which replies are used and how failures are reported.
 */
package com.galnovik.tour.snj.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;

import com.galnovik.tour.snj.KApplication;
import com.galnovik.tour.snj.R;
import com.galnovik.tour.snj.UrlSource;
import com.galnovik.tour.snj.WithServer;
import com.galnovik.tour.snj.consts.PlayStatus;
import com.galnovik.tour.snj.entity.Coordinate;
import com.galnovik.tour.snj.entity.OfflineData;
import com.galnovik.tour.snj.module.mainpage.CityOverviewActivity;
import com.galnovik.tour.snj.module.mainpage.hotel.HotelListActivity;
import com.galnovik.tour.snj.module.mainpage.journey.TuijianJourneyActivity;
import com.galnovik.tour.snj.module.mainpage.mine.LoginActivity;
import com.galnovik.tour.snj.module.mainpage.news.ActivityDetailsWebActivity;
import com.galnovik.tour.snj.module.mainpage.news.NewsDetailsWebActivity;
import com.galnovik.tour.snj.module.mainpage.news.RouteDetailsWebActivity;
import com.galnovik.tour.snj.module.mainpage.order.WriteOrderActivity;
import com.galnovik.tour.snj.module.mainpage.scenicspot.ScenicActivity;
import com.galnovik.tour.snj.module.mainpage.scenicspot.ScenicArea;
import com.galnovik.tour.snj.module.qr.CaptureActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;
import java.util.Map;

public class HomeTabTest extends WithServer {

	@Test
	public void weatherLineShowsLowHighAndType() throws Exception {
		MainTabActivity activity = start(MainTabActivity.class);
		assertEquals("8℃-18℃", text(activity, R.id.tianqi_txt));
		assertEquals("多云", text(activity, R.id.tianqi_status));
		// A reply passed with the getWeatherUrl("101") address leaves the line unchanged; only one
		// passed with getWeather() updates it.
		activity.tab1Manager.initWeather(UrlSource.getWeatherUrl("101"),
				new JSONObject("{data:{forecast:[{low:'低温 1℃',high:'高温 2℃',type:'晴'}]}}"), null);
		assertEquals("多云", text(activity, R.id.tianqi_status));
		// A reply after the banner pages were built still reaches the weather line.
		activity.tab1Manager.initWeather(UrlSource.getWeather(),
				new JSONObject("{data:{forecast:[{low:'低温 1℃',high:'高温 2℃',type:'晴'}]}}"), null);
		assertEquals("晴", text(activity, R.id.tianqi_status));
		// A null JSON reply gives the network toast.
		activity.tab1Manager.initWeather(UrlSource.getWeather(), null, null);
		assertEquals("网络不给力！", toast());
	}

	@Test
	public void newsGridAndBannerOpenTheDetailOfTheirInfoType() {
		MainTabActivity activity = start(MainTabActivity.class);
		GridView grid = (GridView) activity.findViewById(R.id.gv_news_m);
		// Four news cells; the first opens a news detail for n4.
		assertEquals(4, grid.getAdapter().getCount());
		click(grid.getChildAt(0));
		Intent detail = started(activity);
		assertEquals(NewsDetailsWebActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("n4", detail.getStringExtra("relationId"));
		assertEquals(3, ((ViewGroup) activity.findViewById(R.id.main_spot_container)).getChildCount());
		ViewPager pager = (ViewPager) activity.findViewById(R.id.main_viewpager);
		Class<?>[] details = { NewsDetailsWebActivity.class, ActivityDetailsWebActivity.class, RouteDetailsWebActivity.class };
		// Each banner page i must open the detail class at details[i].
		for (int i = 0; i < details.length; i++) {
			pager.setCurrentItem(i, false);
			click(pager.getChildAt(0));
			assertEquals(details[i].getName(), startedClass(activity));
		}
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void offlineStartShowsTheToastAndTheLastCachedNews() {
		// The online height is recorded first. Offline, the grid filled from cached news must have
		// the same height, and the page must stay scrolled to the top.
		int onlineHeight = start(MainTabActivity.class).findViewById(R.id.gv_news_m).getHeight();
		ConnectivityManager manager = (ConnectivityManager) KApplication.getContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes NetWork.isNetEnable report offline.
		shadowOf(manager).setActiveNetworkInfo(null);
		MainTabActivity activity = start(MainTabActivity.class);
		assertEquals("当前网络连接不可用", toast());
		assertEquals(4, ((GridView) activity.findViewById(R.id.gv_news_m)).getAdapter().getCount());
		assertEquals(3, ((ViewPager) activity.findViewById(R.id.main_viewpager)).getAdapter().getCount());
		assertEquals(onlineHeight, activity.findViewById(R.id.gv_news_m).getHeight());
		assertEquals(0, activity.findViewById(R.id.hotel_scrollview).getScrollY());
	}

	@Test
	public void ticketEntryShowsForATicketAndOpensTheOrderWhenLoggedIn() throws Exception {
		MainTabActivity activity = start(MainTabActivity.class);
		View entry = activity.findViewById(R.id.zhoubian);
		// The entry shows while a ticket exists. Logged out it opens login; logged in it opens the
		// order for product t1.
		assertEquals(View.VISIBLE, entry.getVisibility());
		click(entry);
		assertEquals(LoginActivity.class.getName(), startedClass(activity));
		login("u1", "zhangsan");
		click(entry);
		assertEquals("t1", started(activity).getStringExtra("productId"));
		// An empty ticket list hides the entry, and a code 0 reply gives the failure toast.
		activity.tab1Manager.initTicket(UrlSource.GetSNJTicket(), new JSONObject("{Result:1,ReturnValue:[]}"), null);
		assertEquals(View.GONE, entry.getVisibility());
		activity.tab1Manager.initTicket(UrlSource.GetSNJTicket(), new JSONObject("{Result:0}"), null);
		assertEquals("获取失败", toast());
	}

	@Test
	public void recommendedScenicAreasComeFromTheDatabaseWithTheSavedDistanceAndBrowseCount() throws Exception {
		MainTabActivity activity = start(MainTabActivity.class);
		ListView list = (ListView) activity.findViewById(R.id.lv_hotticket);
		assertEquals(3, list.getAdapter().getCount());
		ScenicArea first = (ScenicArea) list.getAdapter().getItem(0);
		assertEquals("神农顶", first.getS_Name());
		// The browse count and distance are the values already saved, not ones computed from a
		// fresh location.
		assertEquals("1280", first.getS_BrowseCount());
		assertEquals("11919.2", first.getS_Distance());
		assertEquals(1, first.getS_AttachmentList().size());
		// Areas and their attachments go by Rank as a number: "10" after "2".
		activity.mDB.saveUpdateData(new JSONObject("{Scenic:[{id:'s1',Name:'神农顶',IsRecommend:'1',Rank:'10'}],Attachment:["
				+ "{Id:'x10',RelationID:'s1',Rank:'10',ThumbnailUrl:'r10'},{Id:'x2',RelationID:'s1',Rank:'2',ThumbnailUrl:'r2'}]}"));
		// After the save, area s1 moves to the end of the list by its numeric Rank of 10.
		activity.tab1Manager.initRecommendScenic();
		ScenicArea last = (ScenicArea) list.getAdapter().getItem(2);
		assertEquals("神农顶", last.getS_Name());
		assertEquals("r2", last.getS_AttachmentList().get(1).getS_ThumbnailUrl());
	}

	@Test
	public void voiceSwitchOpensOnlyWithADownloadedPackage() {
		MainTabActivity activity = start(MainTabActivity.class);
		// Read straight from the kpreferences file that KPreferences writes. Each check uses the
		// opposite default, so a missing key fails it.
		SharedPreferences preferences = activity.getSharedPreferences("kpreferences", 0);
		View voiceSwitch = activity.findViewById(R.id.iv_voice_switch);
		click(voiceSwitch);
		// Without a downloaded package, the switch refuses and stores false.
		assertEquals("请先下载离线数据包", toast());
		assertFalse(preferences.getBoolean("autoVoice", true));
		OfflineData data = activity.mDB.getAllOfflineData(-1).get(0);
		// Marking the first offline package with state 1 lets the switch turn on.
		data.setmState(1);
		activity.mDB.updateOfflineData(data);
		click(voiceSwitch);
		assertTrue(preferences.getBoolean("autoVoice", false));
		assertEquals(R.drawable.btn_voice_switch_on, shadowOf(voiceSwitch.getBackground()).getCreatedFromResId());
		click(voiceSwitch);
		assertFalse(preferences.getBoolean("autoVoice", true));
		// Turning the switch on and then off broadcasts the start action and then the end action,
		// in that order.
		List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
		assertEquals(PlayStatus.ACTION_AUTOVOICE_START, sent.get(0).getAction());
		assertEquals(PlayStatus.ACTION_AUTOVOICE_END, sent.get(1).getAction());
	}

	@Test
	public void entriesOpenTheirScreens() {
		MainTabActivity activity = start(MainTabActivity.class);
		int[] entries = { R.id.et_search, R.id.jingqu, R.id.xingcheng, R.id.gailan, R.id.iv_scan };
		Class<?>[] screens = { HotelListActivity.class, ScenicActivity.class, TuijianJourneyActivity.class,
				CityOverviewActivity.class, CaptureActivity.class };
		for (int i = 0; i < entries.length; i++) {
			// startedClass pops the intent, so each check sees only the start caused by its own
			// click.
			click(activity, entries[i]);
			assertEquals(screens[i].getName(), startedClass(activity));
		}
		assertEquals("神农架概览", text(start(CityOverviewActivity.class), R.id.NavigateTitle));
	}

	@Test
	public void scenicScreenListsEveryAreaAndHotelsAreThoseNearTheLocation() {
		start(MainTabActivity.class);
		assertEquals(4, ((ListView) start(ScenicActivity.class).findViewById(R.id.lv_list)).getCount());
		// The location is static app state, so it is restored in finally for the tests that run
		// after this one.
		Coordinate unknown = KApplication.aMapCoordinate;
		KApplication.aMapCoordinate = new Coordinate(110.2717, 31.4511);
		try {
			ListView hotels = (ListView) start(HotelListActivity.class).findViewById(R.id.lv_list);
			// At this location the list holds two hotels, with 神农顶宾馆 at position 0.
			assertEquals(2, hotels.getCount());
			assertEquals("神农顶宾馆", ((Map<?, ?>) hotels.getItemAtPosition(0)).get("name"));
		} finally {
			KApplication.aMapCoordinate = unknown;
		}
	}

	@Test
	public void detailScreenShowsTheTitleAndContentOfItsRelationId() {
		// The screen is started as ActivityDetailsWebActivity and used through its
		// NewsDetailsWebActivity type. It shows its own title and loads the content for relationId
		// n2.
		NewsDetailsWebActivity detail = start(ActivityDetailsWebActivity.class, new Intent().putExtra("relationId", "n2"));
		assertEquals("活动详情", text(detail, R.id.NavigateTitle));
		WebView web = (WebView) detail.findViewById(R.id.webView);
		// The page content is checked through the HTML passed to loadDataWithBaseURL.
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("大九湖湿地观鸟活动报名"));
	}
}
