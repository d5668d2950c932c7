/*
 * Wraps AQuery image calls so that an empty or absent address shows the default picture.
 */
package com.galnovik.tour.snj.util;

import android.text.TextUtils;

import com.androidquery.AQuery;

/**
 * 图片加载：没有地址时显示默认图，加载失败时也回落到默认图.
 */
public class ImageLoader {

	public ImageLoader(AQuery query) {
	}

	/** query 已经指向要显示图片的 ImageView. */
	public void setImageView(AQuery query, String url, int defaultResId) {
		// The literal text "null" also counts as no address.
		if (TextUtils.isEmpty(url) || url.equals("null")) {
			query.image(defaultResId);
		} else {
			// Memory and file caching are on and there is no target width; defaultResId is the
			// fallback on failure.
			query.image(url, true, true, 0, defaultResId);
		}
	}
}
