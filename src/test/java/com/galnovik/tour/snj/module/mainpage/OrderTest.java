/*
 * Robolectric tests of ordering and the screens around it. They cover writing and paying for an
 * order, the order and message lists and where their rows lead, and the web and placeholder
 * screens. Two data checks round them off: an Order parcel round trip and a data collection row
 * written straight to SQLite. Each screen is started on its own with the intent it would receive,
 * and lists are read through their laid-out child rows.
 */
package com.galnovik.tour.snj.module.mainpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Parcel;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.galnovik.tour.snj.KApplication;
import com.galnovik.tour.snj.R;
import com.galnovik.tour.snj.UrlSource;
import com.galnovik.tour.snj.WithServer;
import com.galnovik.tour.snj.db.ContentValueClass;
import com.galnovik.tour.snj.db.DBConst;
import com.galnovik.tour.snj.db.DBHelper;
import com.galnovik.tour.snj.entity.DataCollection;
import com.galnovik.tour.snj.entity.Message;
import com.galnovik.tour.snj.module.mainpage.mine.MessageActivity;
import com.galnovik.tour.snj.module.mainpage.mine.MessageListAdapter;
import com.galnovik.tour.snj.module.mainpage.mine.Order;
import com.galnovik.tour.snj.module.mainpage.mine.OrderActivity;
import com.galnovik.tour.snj.module.mainpage.news.ActivityDetailsWebActivity;
import com.galnovik.tour.snj.module.mainpage.news.NewsDetailsWebActivity;
import com.galnovik.tour.snj.module.mainpage.news.RouteDetailsWebActivity;
import com.galnovik.tour.snj.module.mainpage.order.WriteOrderActivity;

import org.junit.Test;

import java.util.ArrayList;

public class OrderTest extends WithServer {

	/**
	 * Reads a view inside a list row. The child index equals the adapter position only while the
	 * list sits unscrolled at its top, as these short lists do.
	 */
	private static TextView row(ListView list, int position, int id) {
		return (TextView) list.getChildAt(position).findViewById(id);
	}

	@Test
	public void writeOrderRefusesEmptyFieldsThenOpensThePaymentPage() {
		login("u1", "zhangsan");
		// The product arrives as an intent extra, and t3 must be a product the stub server knows.
		WriteOrderActivity write = start(WriteOrderActivity.class, new Intent().putExtra("productId", "t3"));
		assertEquals("官门山门票", text(write, R.id.tv_name));
		type(write, R.id.et_count, "3");
		// The total follows the typed count without a submit.
		assertEquals("总价 ¥119.70", text(write, R.id.tv_total));
		click(write, R.id.bt_submit);
		// Submitting without a visitor name and phone is refused with a toast and starts nothing.
		assertEquals("请填写游客姓名和手机号码", toast());
		type(write, R.id.et_name, "王五");
		type(write, R.id.et_phone, "13900000000");
		click(write, R.id.bt_submit);
		Intent pay = started(write);
		// Only the prefix is compared, because the rest of the new order's number is not known
		// beforehand.
		assertTrue(pay.getStringExtra("URL").startsWith(UrlSource.PayOrder("SNJ")));
		assertEquals("支付", text(start(WebActivity.class, pay), R.id.NavigateTitle));
		ListView orders = (ListView) start(OrderActivity.class).findViewById(R.id.lv_list);
		// The stub already holds the two orders seen in the next test, so the new unpaid order is
		// the third.
		assertEquals(3, orders.getCount());
		assertEquals(Order.ORDER_WFK, ((Order) orders.getItemAtPosition(2)).i_order_state);
	}

	@Test
	public void ordersShowTheirStateAndOnlyAnUnpaidOneOpensPayment() {
		login("u1", "zhangsan");
		OrderActivity screen = start(OrderActivity.class);
		ListView list = (ListView) screen.findViewById(R.id.lv_list);
		// Each row shows its state text in the tv_time view.
		assertEquals("未付款", row(list, 0, R.id.tv_time).getText().toString());
		assertEquals("已付款", row(list, 1, R.id.tv_time).getText().toString());
		click(list.getChildAt(1));
		// A paid order starts nothing, so started() gives null. Only the unpaid order opens
		// payment, with its own order number in the URL and type 1.
		assertNull(started(screen));
		click(list.getChildAt(0));
		Intent pay = started(screen);
		assertEquals(UrlSource.PayOrder("SNJ20260610001"), pay.getStringExtra("URL"));
		assertEquals(1, pay.getIntExtra("type", 0));
	}

	@Test
	public void messagesOpenTheDetailOfPersonalOnesByInfoType() {
		login("u1", "zhangsan");
		MessageActivity screen = start(MessageActivity.class);
		ListView list = (ListView) screen.findViewById(R.id.lv_list);
		assertEquals(2, list.getCount());
		assertEquals("2026-06-18", row(list, 0, R.id.tv_time).getText().toString());
		assertEquals(R.drawable.icon_bell, shadowOf(list.getChildAt(0).findViewById(R.id.iv_image).getBackground()).getCreatedFromResId());
		// The first message row opens nothing while the second opens ActivityDetailsWebActivity,
		// so the target depends on the message and not on the row.
		click(list.getChildAt(0));
		assertNull(started(screen));
		click(list.getChildAt(1));
		assertEquals(ActivityDetailsWebActivity.class.getName(), startedClass(screen));
		// Hand-built messages test the routing by InfoType alone: 1 opens the news detail, 16 the
		// route detail, and 5 opens nothing, so startedClass gives null.
		ArrayList<Message> messages = new ArrayList<Message>();
		for (int type : new int[] { 1, 16, 5 }) {
			Message message = new Message();
			message.setInfoType(type);
			message.setCreateTime("2026-06-01 08:00");
			messages.add(message);
		}
		MessageListAdapter adapter = new MessageListAdapter(screen, messages);
		String[] details = { NewsDetailsWebActivity.class.getName(), RouteDetailsWebActivity.class.getName(), null };
		for (int i = 0; i < details.length; i++) {
			// A view from getView is clicked outside any list, so the click handling must be set
			// on the adapter's own rows.
			click(adapter.getView(i, null, list));
			assertEquals(details[i], startedClass(screen));
		}
	}

	@Test
	public void webTitleFollowsTheTypeAndBackWalksTheHistory() {
		// With type 2, the title is taken from the name extra.
		assertEquals("景区地图", text(start(WebActivity.class, new Intent().putExtra("type", 2).putExtra("name", "景区地图")),
				R.id.NavigateTitle));
		WebActivity web = start(WebActivity.class, new Intent().putExtra("URL", "http://www.travel-guide.example/a"));
		// With only a URL and no type, the title falls back to 全景图.
		assertEquals("全景图", text(web, R.id.NavigateTitle));
		WebView view = (WebView) web.findViewById(R.id.webView);
		// Two history entries allow one step back. The first press calls goBack and keeps the
		// screen open, and the second, with nothing left behind, finishes it.
		shadowOf(view).pushEntryToHistory("http://www.travel-guide.example/a");
		shadowOf(view).pushEntryToHistory("http://www.travel-guide.example/b");
		web.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertFalse(web.isFinishing());
		assertEquals(1, shadowOf(view).getGoBackInvocations());
		web.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertTrue(web.isFinishing());
	}

	@Test
	public void developingScreenShowsItsTitleAndGoesBack() {
		DevelopingActivity screen = start(DevelopingActivity.class);
		assertEquals("正在开发中", text(screen, R.id.NavigateTitle));
		click(screen, R.id.Navigateleft);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void orderSurvivesAParcelAndDataCollectionRowsFitTheSchema() {
		// Only some fields are set; the rest go through the parcel unset.
		Order order = new Order();
		order.s_ticket_name = "神农架景区通票";
		order.i_order_state = Order.ORDER_YFK;
		order.f_order_price = 558f;
		order.s_url_reduce = "img/1.png";
		Parcel parcel = Parcel.obtain();
		order.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		Order copy = Order.CREATOR.createFromParcel(parcel);
		// The trailing space followed by an empty s_order_num means the unset order number comes
		// back as an empty string, since a null would print as null. ORDER_YFK prints as 4, and
		// the float 558 prints as 558.0.
		assertEquals("神农架景区通票 4 558.0 img/1.png ", copy.s_ticket_name + " " + copy.i_order_state + " "
				+ copy.f_order_price + " " + copy.s_url_reduce + " " + copy.s_order_num);
		DBHelper db = new DBHelper(KApplication.getContext());
		// The row is inserted through ContentValueClass, as the app writes it, and read back with
		// SELECT * in column order.
		db.getWritableDatabase().insert(DBConst.TABLE_DATA_COLLECTION, null,
				ContentValueClass.setDataCollection(new DataCollection(3, "2026-06-01 10:00", "s1", "n1")));
		Cursor cursor = db.getReadableDatabase().rawQuery("SELECT * FROM " + DBConst.TABLE_DATA_COLLECTION, null);
		cursor.moveToFirst();
		StringBuilder row = new StringBuilder();
		for (int i = 0; i < cursor.getColumnCount(); i++) {
			row.append(cursor.getString(i)).append('|');
		}
		// There are six columns: 3, the time, s1, two empty ones and n1. getString on an SQL NULL
		// gives null, which StringBuilder would print as null, so the two middle columns must hold
		// empty strings.
		assertEquals("3|2026-06-01 10:00|s1|||n1|", row.toString());
	}
}
