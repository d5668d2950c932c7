/*
 * Exercises the itinerary and community tabs of MainTabActivity against the server: paging by
 * pulling up, reloading by pulling down, pulls while the server is stopped, the offline cache,
 * praise and report, and publishing. Several tests call a tab manager's reply handler directly
 * with hand-made JSON. These check how a reply that does not match the current request, or a
 * failed reply, is treated.
 */
package com.galnovik.tour.snj.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.galnovik.tour.snj.KApplication;
import com.galnovik.tour.snj.R;
import com.galnovik.tour.snj.UrlSource;
import com.galnovik.tour.snj.WithServer;
import com.galnovik.tour.snj.entity.Tiezi;
import com.galnovik.tour.snj.module.mainpage.community.PublishTieziActivity;
import com.galnovik.tour.snj.module.mainpage.journey.TuijianJourneyActivity;
import com.galnovik.tour.snj.module.mainpage.news.ActivityDetailsWebActivity;
import com.galnovik.tour.snj.module.mainpage.news.NewsActivity;
import com.galnovik.tour.snj.module.mainpage.news.RouteDetailsWebActivity;
import com.galnovik.tour.snj.widget.list.PullToRefreshListView;

import apistub.ApiServer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;

/**
 * The tall screen qualifier gives lists room to lay out their rows, so getChildAt finds them.
 */
@Config(qualifiers = "h2000dp")
public class CommunityTest extends WithServer {

	/** Pulls the list down (or up) past the edge and lets the one-second delay pass. */
	private static void pull(PullToRefreshListView list, boolean down) {
		// Moving to the first or last row first makes the list report that edge, so the drag is
		// intercepted.
		list.getRefreshableView().setSelection(down ? 0 : list.getRefreshableView().getCount() - 1);
		settle();
		// Pulling down goes from 200 to 600 and pulling up from 600 to 200, which is 400 pixels
		// either way and beyond the pull distance.
		drag(list, down ? 200 : 600, down ? 600 : 200);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		settle();
	}

	private static MainTabActivity showTab(int button) {
		MainTabActivity activity = start(MainTabActivity.class);
		click(activity, button);
		return activity;
	}

	@Test
	public void journeysPageUpToTheEndAndReloadOnPullDown() throws Exception {
		MainTabActivity activity = showTab(R.id.bottom_tab2);
		assertEquals("行程", text(activity, R.id.NavigateTitle));
		PullToRefreshListView list = (PullToRefreshListView) activity.findViewById(R.id.lv_tuijian_xingcheng);
		// The first page holds 10 rows. The next pull up brings 2 more, and the one after that
		// finds none, so the toast appears and the count stays at 12.
		assertEquals(10, list.getRefreshableView().getCount());
		pull(list, false);
		assertEquals(12, list.getRefreshableView().getCount());
		pull(list, false);
		assertEquals("没有更多了", toast());
		assertEquals(12, list.getRefreshableView().getCount());
		// Pulling down reloads from the first page, so the 12 rows shrink back to 10.
		pull(list, true);
		assertEquals(10, list.getRefreshableView().getCount());
		// Feeding the page 2 handler an empty ReturnValue directly must bring up the network
		// toast.
		activity.tab2Manager.initTuijianXCUrl(UrlSource.getTuijianXC(2, 10), new JSONObject("{Result:1,ReturnValue:[]}"), null);
		assertEquals("网络不给力", toast());
		click(list.getRefreshableView().getChildAt(0));
		// A row opens its itinerary with the row's id as relationId; the separate itinerary screen
		// lists all 12.
		assertEquals("j1", started(activity).getStringExtra("relationId"));
		assertEquals(12, ((ListView) start(TuijianJourneyActivity.class).findViewById(R.id.lv_list)).getCount());
	}

	@Test
	public void aFailedJourneyPageKeepsTheRowsAndIsAskedForAgain() throws Exception {
		MainTabActivity activity = showTab(R.id.bottom_tab2);
		PullToRefreshListView list = (PullToRefreshListView) activity.findViewById(R.id.lv_tuijian_xingcheng);
		ListView rows = list.getRefreshableView();
		// With the server stopped the pull fails. The next pull after the restart must ask for the
		// same page again and reach 12.
		server.stop();
		pull(list, false);
		server = ApiServer.start(new File("stubs/data"));
		pull(list, false);
		assertEquals(12, rows.getAdapter().getCount());
		server.stop();
		// A failed reload keeps the 12 rows instead of clearing them.
		pull(list, true);
		assertEquals(12, rows.getAdapter().getCount());
		server = ApiServer.start(new File("stubs/data"));
		pull(list, false);
		assertEquals("没有更多了", toast());
		assertEquals(12, rows.getAdapter().getCount());
		// A code 0 reply to the page last asked (3, past the end) ends the pull in progress.
		rows.setSelection(11);
		settle();
		drag(list, 600, 200);
		// Child 2 of the layout is the footer loading line, shown while the pull up waits for its
		// reply.
		assertEquals(View.VISIBLE, list.getChildAt(2).getVisibility());
		activity.tab2Manager.initTuijianXCUrl(UrlSource.getTuijianXC(3, 10), new JSONObject("{Result:0}"), null);
		assertEquals(View.GONE, list.getChildAt(2).getVisibility());
	}

	@Test
	public void aFailedPostPageKeepsTheRowsAndAOneNewsBannerShows() throws Exception {
		MainTabActivity activity = showTab(R.id.bottom_tab3);
		PullToRefreshListView list = activity.tab3Manager.lv_tiezi;
		ListView rows = list.getRefreshableView();
		server.stop();
		pull(list, false);
		// The first adapter row is the header with the banner, so every count is 1 plus the posts;
		// the failed pull keeps 10 posts.
		assertEquals(1 + 10, rows.getAdapter().getCount());
		server = ApiServer.start(new File("stubs/data"));
		pull(list, false);
		assertEquals(1 + 11, rows.getAdapter().getCount());
		server.stop();
		pull(list, true);
		assertEquals(1 + 11, rows.getAdapter().getCount());
		// Page 1 of a banner built from a reply with only one news item must open that item, n9.
		activity.tab3Manager.initTop6News(UrlSource.getTop6News(),
				new JSONObject("{Result:1,ReturnValue:[{ID:'n9',Title:'t',SubTitle:'s',PicURL:'',InfoType:2}]}"), null);
		ViewPager banner = (ViewPager) rows.getChildAt(0).findViewById(R.id.iv_ad);
		banner.setCurrentItem(1, false);
		click(banner.getChildAt(0));
		assertEquals("n9", started(activity).getStringExtra("relationId"));
	}

	@Test
	public void postsPageWithABannerThatOpensDetails() throws Exception {
		MainTabActivity activity = showTab(R.id.bottom_tab3);
		PullToRefreshListView list = activity.tab3Manager.lv_tiezi;
		assertEquals(1 + 10, list.getRefreshableView().getCount());
		ViewPager banner = (ViewPager) list.getRefreshableView().getChildAt(0).findViewById(R.id.iv_ad);
		// Swipes page by page; page 2 is a travel note, page 7 shows the second news again.
		for (int page = 1; page <= 7; page++) {
			banner.setCurrentItem(page, false);
			click(banner.getChildAt(0));
			String detail = startedClass(activity);
			// Only pages 2 and 7 check the class. The other clicks are still popped by
			// startedClass, so each page sees only its own start.
			if (page == 2 || page == 7) {
				assertEquals((page == 2 ? RouteDetailsWebActivity.class : ActivityDetailsWebActivity.class).getName(), detail);
			}
		}
		pull(list, false);
		assertEquals(1 + 11, list.getRefreshableView().getCount());
		// A code 0 reply for page 1 gives the failure toast.
		activity.tab3Manager.initTiezi(UrlSource.getTiezi(1, 10, ""), new JSONObject("{Result:0}"), null);
		assertEquals("获取失败", toast());
	}

	@Test
	public void offlineStartShowsTheCachedFirstPage() {
		// The first start, while online, fills the cache. The second start with no active network
		// must show the toast and the 10 cached posts.
		showTab(R.id.bottom_tab3);
		shadowOf((ConnectivityManager) KApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		MainTabActivity activity = showTab(R.id.bottom_tab3);
		assertEquals("当前网络连接不可用", toast());
		assertEquals(1 + 10, activity.tab3Manager.lv_tiezi.getRefreshableView().getCount());
	}

	@Test
	public void praiseShowsAtOnceAndReportReloadsTheList() {
		MainTabActivity activity = showTab(R.id.bottom_tab3);
		ListView list = activity.tab3Manager.lv_tiezi.getRefreshableView();
		// Praising while logged out starts the login screen for a result, with request code 2.
		click(list.getChildAt(1).findViewById(R.id.tv_praise));
		Intent login = started(activity);
		assertEquals(2, shadowOf(activity).getNextStartedActivityForResult().requestCode);
		login("u2", "lisi");
		// The login result is fed back by hand after storing the user, and settle lets any reload
		// finish.
		shadowOf(activity).receiveResult(login, Activity.RESULT_OK, null);
		settle();
		View row = list.getChildAt(2);
		Tiezi post = (Tiezi) list.getItemAtPosition(2);
		click(row.findViewById(R.id.tv_praise));
		// The praise shows at once: the post's flag and its count text change on the same row
		// object.
		assertTrue(post.getIsPrised());
		assertEquals("赞 1", ((android.widget.TextView) row.findViewById(R.id.tv_praise)).getText().toString());
		click(list.getChildAt(1).findViewById(R.id.tv_praise));
		assertEquals("已经赞过了", toast());
		click(list.getChildAt(2).findViewById(R.id.tv_report));
		assertEquals("举报成功", toast());
		// Reporting reloads the list, so position 2 holds a new Tiezi object that still carries
		// the praise.
		assertNotSame(post, list.getItemAtPosition(2));
		assertTrue(((Tiezi) list.getItemAtPosition(2)).getIsPrised());
		click(list.getChildAt(2).findViewById(R.id.tv_report));
		assertEquals("已经举报", toast());
	}

	@Test
	public void newsEntryAndPublishingAPostThatReloadsTheList() {
		login("u1", "zhangsan");
		MainTabActivity activity = showTab(R.id.bottom_tab3);
		// The header's news area opens NewsActivity, which lists 3 items.
		click(activity.tab3Manager.lv_tiezi.getRefreshableView().getChildAt(0).findViewById(R.id.rl_news));
		assertEquals(NewsActivity.class.getName(), startedClass(activity));
		assertEquals(3, ((ListView) start(NewsActivity.class).findViewById(R.id.lv_list)).getCount());
		click(activity, R.id.iv_edit);
		Intent publish = started(activity);
		// Publishing starts for a result, with request code 1.
		assertEquals(1, shadowOf(activity).getNextStartedActivityForResult().requestCode);
		PublishTieziActivity screen = start(PublishTieziActivity.class, publish);
		click(screen, R.id.bt_submit);
		// Empty content is refused with a toast, and the screen stays open until text is entered.
		assertEquals("请输入内容", toast());
		screen.<android.widget.EditText>findViewById(R.id.et_content).setText("神农顶看日出");
		click(screen, R.id.bt_submit);
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		// The OK result is passed back by hand; after the reload, the new post sits first after
		// the header.
		shadowOf(activity).receiveResult(publish, Activity.RESULT_OK, null);
		settle();
		ListView list = activity.tab3Manager.lv_tiezi.getRefreshableView();
		assertEquals("神农顶看日出", ((Tiezi) list.getItemAtPosition(1)).getContent());
	}
}
