/*
 * Holds one scenic area built either from a Scenic table row or from a JSON list item;
 * ScenicActivity fills in the browse count, distance and attachments that the row constructor
 * leaves unset.
 */
package com.galnovik.tour.snj.module.mainpage.scenicspot;

import android.database.Cursor;

import com.galnovik.tour.snj.db.DBConst;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 景区：来自本地数据库（Scenic 表）或景区列表接口.
 */
public class ScenicArea {

	public String s_ID;
	private String s_Name;
	private String s_IsRecommend;
	private String s_BrowseCount;
	private String s_Distance;
	private boolean s_IsHasActivity;
	/**
	 * Starts empty, so the list is not null before setS_AttachmentList is called.
	 */
	private ArrayList<Attachment> s_AttachmentList = new ArrayList<Attachment>();

	public ScenicArea(Cursor cursor) {
		s_ID = cursor.getString(cursor.getColumnIndex(DBConst.COLUMN_AREA_ID));
		s_Name = cursor.getString(cursor.getColumnIndex(DBConst.COLUMN_AREA_NAME));
		// If getString yields null, String.valueOf stores the text "null", so this field is not
		// null after this constructor.
		s_IsRecommend = String.valueOf(cursor.getString(cursor.getColumnIndex(DBConst.COLUMN_AREA_IS_RECOMMEND)));
	}

	/**
	 * @param i_type 数据来源，景区列表接口为 0
	 * @param object 景区列表中的一项：ID, Name, BrowseCount, Distance, IsHasActivity
	 */
	public ScenicArea(int i_type, JSONObject object) {
		s_ID = object.optString("ID");
		s_Name = object.optString("Name");
		// Missing BrowseCount or Distance become "0", the same default ScenicActivity uses for its
		// preference values; a missing IsHasActivity reads as false.
		s_BrowseCount = object.optString("BrowseCount", "0");
		s_Distance = object.optString("Distance", "0");
		s_IsHasActivity = object.optBoolean("IsHasActivity");
	}

	public String getS_ID() { return s_ID; }
	public String getS_Name() { return s_Name; }
	public String getS_IsRecommend() { return s_IsRecommend; }
	public String getS_BrowseCount() { return s_BrowseCount; }
	public void setS_BrowseCount(String s_BrowseCount) { this.s_BrowseCount = s_BrowseCount; }
	public String getS_Distance() { return s_Distance; }
	public void setS_Distance(String s_Distance) { this.s_Distance = s_Distance; }
	public boolean getS_IsHasActivity() { return s_IsHasActivity; }
	public ArrayList<Attachment> getS_AttachmentList() { return s_AttachmentList; }
	public void setS_AttachmentList(ArrayList<Attachment> list) { this.s_AttachmentList = list; }
}
