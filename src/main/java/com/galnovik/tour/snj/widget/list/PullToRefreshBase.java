/*
 * Stacks a hidden loading line, the child view built by the subclass and a second hidden loading
 * line in a vertical column. Touch handling runs in two steps. onInterceptTouchEvent takes over a
 * move that passes the touch slop while the subclass reports that its edge is reached. On release,
 * onTouchEvent compares the total drag with the pull distance and calls the listener. mRefreshing
 * blocks new drags until onRefreshComplete hides both lines.
 */
package com.galnovik.tour.snj.widget.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载：在顶部向下拖、在底部向上拖超过一段距离后松手，调用监听器，并显示一行"加载中"，
 * 直到 onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	private final T mRefreshableView;
	private final TextView mHeaderLoading;
	private final TextView mFooterLoading;
	private final int mTouchSlop;
	private final int mPullDistance;
	private OnRefreshListener2<T> mListener;
	private float mDownY;
	private boolean mBeingDragged;
	private boolean mRefreshing;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// This is 60dp in pixels: at density 2, the release must be at least 120px from the down
		// point.
		mPullDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
		mHeaderLoading = createLoadingLine(context);
		// createRefreshableView runs inside this constructor, before subclass fields are
		// initialized, so an override must not rely on them.
		mRefreshableView = createRefreshableView(context, attrs);
		mFooterLoading = createLoadingLine(context);
		addView(mHeaderLoading);
		// Height 0 with weight 1 gives the child all the space the two loading lines leave.
		addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		addView(mFooterLoading);
	}

	private TextView createLoadingLine(Context context) {
		TextView line = new TextView(context);
		line.setText("加载中...");
		line.setGravity(Gravity.CENTER);
		line.setPadding(0, 12, 0, 12);
		line.setVisibility(GONE);
		return line;
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	protected abstract boolean isReadyForPullDown();

	protected abstract boolean isReadyForPullUp();

	public T getRefreshableView() {
		return mRefreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		mListener = listener;
	}

	public void onRefreshComplete() {
		mRefreshing = false;
		mHeaderLoading.setVisibility(GONE);
		mFooterLoading.setVisibility(GONE);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// A down always resets the drag, so each gesture decides afresh from its own starting
			// point.
			mDownY = event.getY();
			mBeingDragged = false;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE && !mRefreshing) {
			float dy = event.getY() - mDownY;
			// Before interception, each move is judged from the down point. Once this is true, the
			// remaining events go to onTouchEvent instead.
			mBeingDragged = (dy > mTouchSlop && isReadyForPullDown()) || (dy < -mTouchSlop && isReadyForPullUp());
		}
		return mBeingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only a gesture this view intercepted is consumed; other touches on the layout are not
		// handled.
		if (!mBeingDragged) {
			return false;
		}
		int action = event.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			mBeingDragged = false;
			float dy = event.getY() - mDownY;
			// Cancel and short drags only end the gesture. With a 120px distance, for example, a
			// 100px release does nothing. Without a listener, no loading line appears.
			if (action == MotionEvent.ACTION_UP && Math.abs(dy) >= mPullDistance && mListener != null) {
				mRefreshing = true;
				(dy > 0 ? mHeaderLoading : mFooterLoading).setVisibility(VISIBLE);
				if (dy > 0) {
					mListener.onPullDownToRefresh(this);
				} else {
					mListener.onPullUpToRefresh(this);
				}
			}
		}
		return true;
	}
}
