/*
 * Robolectric tests of the main tab screen, run against the API stub that WithServer sets up. One
 * test walks the bottom bar through every tab and checks which view shows and when each tab's
 * manager is built. The other checks that server replies reach both the activity and Tab2Manager.
 */
package com.galnovik.tour.snj.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.ListView;

import com.galnovik.tour.snj.R;
import com.galnovik.tour.snj.WithServer;
import com.galnovik.tour.snj.widget.list.PullToRefreshListView;

import org.junit.Test;

public class MainTabActivityTest extends WithServer {

	@Test
	public void startsOnHomeTabAndBottomBarSwitchesTabs() {
		MainTabActivity activity = start(MainTabActivity.class);
		assertEquals(R.id.tab1_view, activity.getCurrentView().getId());
		assertNotNull(activity.tab1Manager);
		// Only the first tab's manager exists at start. The others are built the first time their
		// tab is shown, as the checks after the loop confirm.
		assertNull(activity.tab2Manager);
		int[] buttons = { R.id.bottom_tab2, R.id.bottom_tab3, R.id.bottom_tab4, R.id.bottom_tab1 };
		int[] views = { R.id.tab2_view, R.id.tab3_view, R.id.tab4_view, R.id.tab1_view };
		Tab1Manager first = activity.tab1Manager;
		for (int i = 0; i < buttons.length; i++) {
			click(activity, buttons[i]);
			assertEquals(views[i], activity.getCurrentView().getId());
			assertEquals(View.VISIBLE, activity.getCurrentView().getVisibility());
			// (i + 3) % 4 is the view shown just before the click. For i = 0 it gives index 3,
			// tab1_view, which tab2's button must hide.
			assertEquals(View.GONE, activity.findViewById(views[(i + 3) % 4]).getVisibility());
		}
		assertNotNull(activity.tab2Manager);
		assertNotNull(activity.tab3Manager);
		assertNotNull(activity.tab4Manager);
		// The loop ends on tab1 again, so this shows that coming back reuses the first Tab1Manager
		// instead of building a new one.
		assertSame(first, activity.tab1Manager);
	}

	@Test
	public void replyReachesTheObjectThatDeclaresItsCallback() {
		MainTabActivity activity = start(MainTabActivity.class);
		// initUpdateData is the activity's own: the data update filled the database.
		assertFalse(activity.mDB.getScenicList().isEmpty());
		// initTuijianXCUrl is Tab2Manager's, sent from its constructor.
		click(activity, R.id.bottom_tab2);
		ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lv_tuijian_xingcheng)).getRefreshableView();
		assertEquals(10, list.getAdapter().getCount());
	}
}
