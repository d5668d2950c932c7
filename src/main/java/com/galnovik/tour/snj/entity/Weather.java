/*
 * Holds weather text for display; temperatures are strings, and with no setters the fields can
 * only be read.
 */
package com.galnovik.tour.snj.entity;

/**
 * 天气
 */
public class Weather {

	private String highTemp;
	private String lowTemp;
	private String weather;
	private String imageUrl;

	public String getHighTemp() { return highTemp; }
	public String getLowTemp() { return lowTemp; }
	public String getWeather() { return weather; }
	public String getImageUrl() { return imageUrl; }
}
