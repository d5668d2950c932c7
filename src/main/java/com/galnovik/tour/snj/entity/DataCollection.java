/*
 * Carries one collected operation: its type, its time and the first and fourth argument columns of
 * the data_collection table, set once in the constructor and read through getters.
 */
package com.galnovik.tour.snj.entity;

/**
 * 一条操作收集记录（data_collection 表）.
 */
public class DataCollection {

	private int type;
	private String time;
	private String arg1;
	private String arg4;

	public DataCollection(int type, String time, String arg1, String arg4) {
		this.type = type;
		this.time = time;
		this.arg1 = arg1;
		this.arg4 = arg4;
	}

	public int getType() { return type; }
	public String getTime() { return time; }
	public String getArg1() { return arg1; }
	public String getArg4() { return arg4; }
}
