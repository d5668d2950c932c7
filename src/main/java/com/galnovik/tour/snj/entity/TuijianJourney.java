/*
 * Holds one recommended journey, filled through setters. Title, subtitle, image URL, id and days
 * can be read back, while creation time, content, quantity, type id, line tag and participation
 * flag are only set.
 */
package com.galnovik.tour.snj.entity;

/**
 * 推荐行程
 */
public class TuijianJourney {

	private String id;
	private String title;
	private String subTitle;
	private String imageUrl;
	private String createTime;
	/**
	 * Days and quantity are kept as text, not numbers.
	 */
	private String days;
	private String content;
	private String qty;
	private int infoTypeId;
	private String linetag;
	private int isParticipation;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getSubTitle() { return subTitle; }
	public void setSubTitle(String subTitle) { this.subTitle = subTitle; }
	public String getImageUrl() { return imageUrl; }
	public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
	public void setCreateTime(String createTime) { this.createTime = createTime; }
	public String getDays() { return days; }
	public void setDays(String days) { this.days = days; }
	public void setContent(String content) { this.content = content; }
	public void setQty(String qty) { this.qty = qty; }
	public void setInfoTypeId(int infoTypeId) { this.infoTypeId = infoTypeId; }
	public void setLinetag(String linetag) { this.linetag = linetag; }
	public void setIsParticipation(int isParticipation) { this.isParticipation = isParticipation; }
}
