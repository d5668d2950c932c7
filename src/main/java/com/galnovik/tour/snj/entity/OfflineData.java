/*
 * One row of the offline package table as DBHelper.getAllOfflineData reads it; updateOfflineData
 * writes back only mState, matched on mId.
 */
package com.galnovik.tour.snj.entity;

/**
 * 离线数据包：mState 0 未下载，1 已下载
 */
public class OfflineData {

	private String mId;
	private String mName;
	private String mAddress;
	/**
	 * The size is kept as the stored text, not as a number.
	 */
	private String mSize;
	private int mState;

	public String getmId() { return mId; }
	public void setmId(String mId) { this.mId = mId; }
	public String getmName() { return mName; }
	public void setmName(String mName) { this.mName = mName; }
	public String getmAddress() { return mAddress; }
	public void setmAddress(String mAddress) { this.mAddress = mAddress; }
	public String getmSize() { return mSize; }
	public void setmSize(String mSize) { this.mSize = mSize; }
	public int getmState() { return mState; }
	public void setmState(int mState) { this.mState = mState; }
}
