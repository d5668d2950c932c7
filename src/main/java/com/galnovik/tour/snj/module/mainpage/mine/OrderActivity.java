/*
 * Lists the current user's orders: showList copies each JSON object into an Order and binds it
 * with an inline DataListAdapter, and orderClick opens the payment page in WebActivity only for
 * orders whose state equals Order.ORDER_WFK; tapping any other order does nothing.
 */
package com.galnovik.tour.snj.module.mainpage.mine;

import android.content.Intent;
import android.view.View;

import com.galnovik.tour.snj.KApplication;
import com.galnovik.tour.snj.R;
import com.galnovik.tour.snj.UrlSource;
import com.galnovik.tour.snj.module.base.DataListAdapter;
import com.galnovik.tour.snj.module.base.ListScreenActivity;
import com.galnovik.tour.snj.module.mainpage.WebActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 我的订单：票名、时间、数量、价格和状态；点击未付款的订单打开支付页.
 */
public class OrderActivity extends ListScreenActivity {

	/** Indexed by the ORDER_* codes. */
	private static final String[] STATE_NAMES = { "", "已定座", "未付款", "赠送中", "已付款", "退款中", "已退款", "已消费",
			"已取消", "已关闭" };

	@Override
	protected String getTitleText() {
		return "我的订单";
	}

	@Override
	protected String getListUrl() {
		return UrlSource.GetUserOrders(KApplication.s_preferences.getUserId(), -1, 0, "");
	}

	@Override
	protected void showList(JSONArray array) {
		ArrayList<Order> list = new ArrayList<Order>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject object = array.optJSONObject(i);
			Order order = new Order();
			order.s_ticket_name = object.optString("ProductName");
			order.s_ticket_time = object.optString("TicketTime");
			order.s_order_num = object.optString("OrderCode");
			order.i_ticket_num = object.optInt("Qty");
			order.i_order_state = object.optInt("OrderState");
			// Both prices are narrowed from double to float; a missing field gives NaN from
			// optDouble, which prints as "NaN".
			order.f_ticket_price = (float) object.optDouble("SalePrice");
			order.f_order_price = (float) object.optDouble("TotalPrice");
			list.add(order);
		}
		mListView.setAdapter(new DataListAdapter<Order>(this, list, R.layout.listitem_message) {
			@Override
			protected void bind(Order order, View view) {
				mQuery.id(R.id.tv_title).text(order.s_ticket_name);
				// For 2 tickets at 39.5 with a total of 79.0 the line reads "<time>  2 张 × ¥39.5 =
				// ¥79.0"; the floats print through Float.toString, not rounded to cents.
				mQuery.id(R.id.tv_content).text(order.s_ticket_time + "  " + order.i_ticket_num + " 张 × ¥"
						+ order.f_ticket_price + " = ¥" + order.f_order_price);
				// State 2 shows STATE_NAMES[2], 未付款; a code at or past the table length shows an
				// empty label instead of failing.
				mQuery.id(R.id.tv_time).text(order.i_order_state < STATE_NAMES.length ? STATE_NAMES[order.i_order_state] : "");
				view.setTag(order);
				view.setOnClickListener(orderClick);
			}
		});
	}

	private View.OnClickListener orderClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Order order = (Order) v.getTag();
			// The order code is what UrlSource.PayOrder receives; WriteOrderActivity opens the
			// same WebActivity page with type 1 after placing an order.
			if (order.i_order_state == Order.ORDER_WFK) {
				startActivity(new Intent(OrderActivity.this, WebActivity.class)
						.putExtra("URL", UrlSource.PayOrder(order.s_order_num)).putExtra("type", 1));
			}
		}
	};
}
