/*
 * Holds the thumbnail URL of one attachment row read from a Cursor; ScenicActivity.showScenic
 * fills each ScenicArea's list with these.
 */
package com.galnovik.tour.snj.module.mainpage.scenicspot;

import android.database.Cursor;

import com.galnovik.tour.snj.db.DBConst;

/**
 * 景区的图片附件（attachment 表）.
 */
public class Attachment {

	private String s_ThumbnailUrl;

	public Attachment(Cursor cursor) {
		s_ThumbnailUrl = cursor.getString(cursor.getColumnIndex(DBConst.COLUMN_ATTACHMENT_THUMBNAILURL));
	}

	public String getS_ThumbnailUrl() { return s_ThumbnailUrl; }
}
