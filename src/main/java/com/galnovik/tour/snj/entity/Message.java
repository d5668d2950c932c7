/*
 * Plain holder for one message: title, detail text, creation time, broadcast flag, an info type
 * and a relation id, each with a getter and a setter and no checks.
 */
package com.galnovik.tour.snj.entity;

/**
 * 消息：isBroadcast 0 个人，1 广播
 */
public class Message {

	private String messageTitle;
	private String messageDetail;
	/**
	 * Kept as text; nothing here parses or formats it.
	 */
	private String createTime;
	private int isBroadcast;
	private int infoType;
	private String relationId;

	public String getMessageTitle() { return messageTitle; }
	public void setMessageTitle(String messageTitle) { this.messageTitle = messageTitle; }
	public String getMessageDetail() { return messageDetail; }
	public void setMessageDetail(String messageDetail) { this.messageDetail = messageDetail; }
	public String getCreateTime() { return createTime; }
	public void setCreateTime(String createTime) { this.createTime = createTime; }
	public int getIsBroadcast() { return isBroadcast; }
	public void setIsBroadcast(int isBroadcast) { this.isBroadcast = isBroadcast; }
	public int getInfoType() { return infoType; }
	public void setInfoType(int infoType) { this.infoType = infoType; }
	public String getRelationId() { return relationId; }
	public void setRelationId(String relationId) { this.relationId = relationId; }
}
