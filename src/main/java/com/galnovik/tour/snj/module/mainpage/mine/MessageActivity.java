/*
 * Loads the current user's messages, with the user id taken from KApplication.s_preferences, and
 * copies each JSON object of the array into a Message shown by MessageListAdapter.
 */
package com.galnovik.tour.snj.module.mainpage.mine;

import com.galnovik.tour.snj.KApplication;
import com.galnovik.tour.snj.UrlSource;
import com.galnovik.tour.snj.entity.Message;
import com.galnovik.tour.snj.module.base.ListScreenActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 消息：个人消息和广播.
 */
public class MessageActivity extends ListScreenActivity {

	@Override
	protected String getTitleText() {
		return "消息";
	}

	@Override
	protected String getListUrl() {
		return UrlSource.GetMyMessageInformation(KApplication.s_preferences.getUserId(), -1, 0);
	}

	@Override
	protected void showList(JSONArray array) {
		ArrayList<Message> list = new ArrayList<Message>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject object = array.optJSONObject(i);
			Message message = new Message();
			message.setMessageTitle(object.optString("MessageTitle"));
			message.setMessageDetail(object.optString("MessageDetail"));
			message.setCreateTime(object.optString("CreateTime"));
			// Missing IsBroadcast or InfoType fields read as 0 through optInt.
			message.setIsBroadcast(object.optInt("IsBroadcast"));
			message.setInfoType(object.optInt("InfoType"));
			// RelationId is kept alongside InfoType, the same kind of pair that
			// NewsDetailsWebActivity.open takes to pick and load a detail page.
			message.setRelationId(object.optString("RelationId"));
			list.add(message);
		}
		mListView.setAdapter(new MessageListAdapter(this, list));
	}
}
