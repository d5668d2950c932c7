/*
 * Holds one hot ticket, filled through setters; only name and price are read back, by
 * HotTicketListAdapter.
 */
package com.galnovik.tour.snj.entity;

import java.util.ArrayList;

/**
 * 热门门票
 */
public class HotTicket {

	private String id;
	private String name;
	/**
	 * A float, so a printed price keeps a decimal: 12 shows as 12.0.
	 */
	private float price;
	private boolean isReturnProduct;
	private int salesVolume;
	private ArrayList<String> imgurl;

	public void setId(String id) { this.id = id; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public float getPrice() { return price; }
	public void setPrice(float price) { this.price = price; }
	public void setIsReturnProduct(boolean isReturnProduct) { this.isReturnProduct = isReturnProduct; }
	public void setSalesVolume(int salesVolume) { this.salesVolume = salesVolume; }
	public void setImgurl(ArrayList<String> imgurl) { this.imgurl = imgurl; }
}
