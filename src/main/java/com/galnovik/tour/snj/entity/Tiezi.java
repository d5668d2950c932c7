/*
 * Holds one community post as TieziListAdapter shows it: author name and avatar, time, scenic
 * name, content, counts and images. The adapter changes isPrised and priseTotalCount in place when
 * the user praises, so the list shows the change before the server replies. Several fields (user
 * id, type id and name, report count) have setters only and are never read.
 */
package com.galnovik.tour.snj.entity;

import java.util.ArrayList;

/**
 * 帖子
 */
public class Tiezi {

	private String id;
	private String appUserId;
	private String appUserName;
	private String appUserImage;
	private String time;
	private String scenicName;
	private int infoTypeId;
	private String infoTypeName;
	private String content;
	/**
	 * Whether the current user has praised this post; the adapter marks the praise view selected
	 * from it and refuses a second praise.
	 */
	private boolean isPrised;
	private int reportTotalCount;
	private int commentTotalCount;
	private int priseTotalCount;
	/**
	 * May be null or empty, in which case the adapter hides the image view; otherwise only the
	 * first image's thumbnail is shown.
	 */
	private ArrayList<Image> imageList;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public void setAppUserId(String appUserId) { this.appUserId = appUserId; }
	public String getAppUserName() { return appUserName; }
	public void setAppUserName(String appUserName) { this.appUserName = appUserName; }
	public String getAppUserImage() { return appUserImage; }
	public void setAppUserImage(String appUserImage) { this.appUserImage = appUserImage; }
	public String getTime() { return time; }
	public void setTime(String time) { this.time = time; }
	public String getScenicName() { return scenicName; }
	public void setScenicName(String scenicName) { this.scenicName = scenicName; }
	public void setInfoTypeId(int infoTypeId) { this.infoTypeId = infoTypeId; }
	public void setInfoTypeName(String infoTypeName) { this.infoTypeName = infoTypeName; }
	public String getContent() { return content; }
	public void setContent(String content) { this.content = content; }
	public boolean getIsPrised() { return isPrised; }
	public void setIsPrised(boolean isPrised) { this.isPrised = isPrised; }
	public void setReportTotalCount(int reportTotalCount) { this.reportTotalCount = reportTotalCount; }
	public int getCommentTotalCount() { return commentTotalCount; }
	public void setCommentTotalCount(int commentTotalCount) { this.commentTotalCount = commentTotalCount; }
	public int getPriseTotalCount() { return priseTotalCount; }
	public void setPriseTotalCount(int priseTotalCount) { this.priseTotalCount = priseTotalCount; }
	public ArrayList<Image> getImageList() { return imageList; }
	public void setImageList(ArrayList<Image> imageList) { this.imageList = imageList; }
}
