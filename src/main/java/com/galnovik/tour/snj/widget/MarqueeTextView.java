/*
 * Reports itself as always focused, so a TextView with marquee ellipsizing keeps scrolling even
 * while another view holds focus.
 */
package com.galnovik.tour.snj.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 标题栏的跑马灯文字：不需要焦点也一直滚动.
 */
public class MarqueeTextView extends TextView {

	public MarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean isFocused() {
		return true;
	}
}
