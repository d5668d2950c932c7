/*
 * Distinct int message codes from 1000 to 1007 for download and unzip events; the values follow no
 * lifecycle order, since the start code 1007 comes after finish and error.
 */
package com.galnovik.tour.snj.consts;

public class DownloadStatus {
	
	public static final int MESSAGE_DOWNLOAD_CANCEL = 1000;
	
	public static final int MESSAGE_UPDATE_DOWNLOAD_PROGRESS = 1001;//更新下载进度;
	
	public static final int MESSAGE_DOWNLOAD_FINISH = 1002;//下载进度完毕;
	
	public static final int MESSAGE_UNZIP_START = 1003;//解压开始；
	
	public static final int MESSAGE_UNZIP_END = 1004;//解压完毕；
	
	//解压错误；
	public static final int MESSAGE_UNZIP_ERROR  = 1005;
	
	public static final int MESSAGE_DOWNLOAD_ERROR = 1006;
	
	public static final int MESSAGE_DOWNLOAD_START = 1007;
}
