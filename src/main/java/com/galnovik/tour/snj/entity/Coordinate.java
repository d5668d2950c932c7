/*
 * Holds one longitude and latitude pair as doubles; the no-argument constructor leaves both at 0.
 */
package com.galnovik.tour.snj.entity;

/**
 * 经纬度坐标.
 */
public class Coordinate {

	private double dLongitude;
	private double dLatitude;

	public Coordinate() {
	}

	public Coordinate(double dLongitude, double dLatitude) {
		this.dLongitude = dLongitude;
		this.dLatitude = dLatitude;
	}

	public double getdLongitude() { return dLongitude; }
	public double getdLatitude() { return dLatitude; }
}
