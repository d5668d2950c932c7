/*
 * Holds one image of a post; only the thumbnail URL is read back, by TieziListAdapter for a post's
 * first image.
 */
package com.galnovik.tour.snj.entity;

/**
 * 图片附件
 */
public class Image {

	private String id;
	private String name;
	private String url;
	private String thumbnailUrl;

	public void setId(String id) { this.id = id; }
	public void setName(String name) { this.name = name; }
	public void setUrl(String url) { this.url = url; }
	public String getThumbnailUrl() { return thumbnailUrl; }
	public void setThumbnailUrl(String thumbnailUrl) { this.thumbnailUrl = thumbnailUrl; }
}
