/*
 * Holds one ticket entry filled through setters; of its fields only the id is read back.
 */
package com.galnovik.tour.snj.entity;

/**
 * 周边门票（首页入口）
 */
public class Ticket {

	private String id;
	private String name;
	private String productType;
	private float price;
	private String imgurl;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public void setName(String name) { this.name = name; }
	public void setProductType(String productType) { this.productType = productType; }
	public void setPrice(float price) { this.price = price; }
	public void setImgurl(String imgurl) { this.imgurl = imgurl; }
}
