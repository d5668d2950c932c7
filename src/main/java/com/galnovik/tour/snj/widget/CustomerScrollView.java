/*
 * Decides for each gesture whether the scroll view may take the touches. It compares the total
 * horizontal and vertical travel since the down event.
 */
package com.galnovik.tour.snj.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 首页的滚动容器：横向滑动（轮播图）不被拦截，只有竖向滑动才滚动页面.
 */
public class CustomerScrollView extends ScrollView {

	private float xDistance, yDistance, lastX, lastY;

	public CustomerScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The totals restart on every down, so each gesture is measured on its own.
			xDistance = yDistance = 0f;
			lastX = ev.getX();
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			xDistance += Math.abs(ev.getX() - lastX);
			yDistance += Math.abs(ev.getY() - lastY);
			lastX = ev.getX();
			lastY = ev.getY();
			// If the movement so far is mostly horizontal, for example 30 across and 10 down, the
			// move is left to the child. A tie goes to the scroll view.
			if (xDistance > yDistance) {
				return false;
			}
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}
}
