/*
 * Shows hot tickets in rows of the message item layout, with the name in the title view and "¥"
 * plus the price in the time view.
 */
package com.galnovik.tour.snj.module.main;

import android.app.Activity;
import android.view.View;

import com.galnovik.tour.snj.R;
import com.galnovik.tour.snj.entity.HotTicket;
import com.galnovik.tour.snj.module.base.DataListAdapter;

import java.util.ArrayList;

/**
 * 热门门票：名称和价格.
 */
public class HotTicketListAdapter extends DataListAdapter<HotTicket> {

	public HotTicketListAdapter(Activity context, ArrayList<HotTicket> list) {
		super(context, list, R.layout.listitem_message);
	}

	@Override
	protected void bind(HotTicket ticket, View view) {
		mQuery.id(R.id.tv_title).text(ticket.getName());
		mQuery.id(R.id.tv_time).text("¥" + ticket.getPrice());
	}
}
