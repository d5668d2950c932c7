/*
 * Feeds a ListView of messages: each row shows an icon picked by the broadcast flag, the title,
 * the detail and the first ten characters of the creation time, and it carries its Message as the
 * view tag. One click listener, shared by all rows, reads that tag. For messages whose broadcast
 * flag is 0, it opens a news, activity or route detail page for the message's relation id.
 */
package com.galnovik.tour.snj.module.mainpage.mine;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galnovik.tour.snj.R;
import com.galnovik.tour.snj.entity.Message;
import com.galnovik.tour.snj.module.base.MyQuery;
import com.galnovik.tour.snj.module.mainpage.news.ActivityDetailsWebActivity;
import com.galnovik.tour.snj.module.mainpage.news.NewsDetailsWebActivity;
import com.galnovik.tour.snj.module.mainpage.news.RouteDetailsWebActivity;
import com.galnovik.tour.snj.util.ImageLoader;

import java.util.ArrayList;

/**
 * 消息列表Adapter
 * 
 */
public class MessageListAdapter extends BaseAdapter {
	private Activity activity;
	/**
	 * The constructor replaces this with the caller's list, so the adapter shows that same list
	 * object, and getCount and getView read it directly.
	 */
	private ArrayList<Message> dataList = new ArrayList<Message>();
	private MyQuery mQuery;
	private ImageLoader mImageLoader;
	private LayoutInflater inflater;

	/**
	 * One MyQuery serves the whole adapter, and the ImageLoader is built over that same query
	 * object.
	 */
	public MessageListAdapter(Activity context, ArrayList<Message> list) {
		activity = context;
		dataList = list;
		inflater = LayoutInflater.from(activity);
		mQuery = new MyQuery(activity);
		mImageLoader = new ImageLoader(mQuery);
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change whenever items before a row are added or
		// removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Log.e("position", position + "");
		Message data = dataList.get(position);
		// A view is inflated only when the list has no recycled row to offer. A reused view keeps
		// its old contents until the lines below overwrite them.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listitem_message, parent, false);
		}

		// Runs for every row, new or reused, before the id(...) calls that set this row's icon and
		// texts.
		mQuery.recycle(convertView);

		// A flag of 0 gets the trumpet icon, and any other value gets the bell.
		if (data.getIsBroadcast() == 0) {
			mQuery.id(R.id.iv_image).background(R.drawable.icon_trumpet);
		} else {
			mQuery.id(R.id.iv_image).background(R.drawable.icon_bell);
		}
		mQuery.id(R.id.tv_title).text(data.getMessageTitle());
		mQuery.id(R.id.tv_content).text(data.getMessageDetail());
		// createTime must have at least ten characters, or substring throws.
		mQuery.id(R.id.tv_time).text(data.getCreateTime().substring(0, 10));

		// item设置消息的基本信息
		convertView.setTag(data);
		// The same listener instance serves every row and tells them apart only through the tag
		// set above.
		convertView.setOnClickListener(clickListener);

		return convertView;
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// Any non-zero flag falls through, so tapping those rows does nothing.
			if (((Message) v.getTag()).getIsBroadcast() == 0) { /*0个人，1广播*/

				// Each branch passes the message's relation id under the key "relationId". Info
				// types other than 1, 2 and 16 open nothing.
				if (((Message) v.getTag()).getInfoType() == 1) {/* 类型1新闻2活动16路线*/
					activity.startActivity(new Intent(activity, NewsDetailsWebActivity.class).putExtra("relationId",
							((Message) v.getTag()).getRelationId()));
				} else if (((Message) v.getTag()).getInfoType() == 2) {
					activity.startActivity(new Intent(activity, ActivityDetailsWebActivity.class).putExtra(
							"relationId", ((Message) v.getTag()).getRelationId()));
				} else if (((Message) v.getTag()).getInfoType() == 16) {
					activity.startActivity(new Intent(activity, RouteDetailsWebActivity.class).putExtra("relationId",
							((Message) v.getTag()).getRelationId()));
				}
			}

		}
	};

}
