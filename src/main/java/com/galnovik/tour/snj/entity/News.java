/*
 * A news item for NewsGridAdapter: the grid shows its title and image, and a tap passes infoTypeId
 * and id to NewsDetailsWebActivity.open.
 */
package com.galnovik.tour.snj.entity;

/**
 * 资讯：infoTypeId 1 文章，2 活动，16 游记
 */
public class News {

	private String id;
	private String title;
	private String subTitle;
	private String imageUrl;
	private int infoTypeId;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getSubTitle() { return subTitle; }
	public void setSubTitle(String subTitle) { this.subTitle = subTitle; }
	public String getImageUrl() { return imageUrl; }
	public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
	public int getInfoTypeId() { return infoTypeId; }
	public void setInfoTypeId(int infoTypeId) { this.infoTypeId = infoTypeId; }
}
