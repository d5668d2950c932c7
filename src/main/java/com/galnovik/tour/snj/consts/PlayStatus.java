/*
 * Four distinct int player states, 0 to 3, and two action strings for automatic voice start and
 * end; Prepare is 3, so the values don't follow playback order.
 */
package com.galnovik.tour.snj.consts;

public class PlayStatus {
	
	/**
	 * 停止状态(初始)
	 */
	public static final int Stop = 0;
	
	/**
	 * 暂停
	 */
	public static final int Pause = 1;
	
	/**
	 * 播放状态
	 */
	public static final int Playing = 2;
	
	/**
	 * 准备状态
	 */
	public static final int Prepare = 3;
	
	public static final String ACTION_AUTOVOICE_START = "galnovik.action.navi.broadcast.autovoicestart";
	
	public static final String ACTION_AUTOVOICE_END = "galnovik.action.navi.broadcast.autovoiceend";
	
}
