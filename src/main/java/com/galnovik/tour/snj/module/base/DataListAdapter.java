/*
 * getView inflates a row only when no recycled view is given, then calls bind with the item at
 * that position, so subclasses write only bind.
 */
package com.galnovik.tour.snj.module.base;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galnovik.tour.snj.util.ImageLoader;

import java.util.ArrayList;

/**
 * 列表 Adapter 的基类：持有调用方的列表本身，每行用同一个布局，bind 时 mQuery 已指向该行.
 */
public abstract class DataListAdapter<T> extends BaseAdapter {
	protected Activity activity;
	/**
	 * The caller's own list, not a copy: changes to it show after notifyDataSetChanged.
	 */
	protected ArrayList<T> dataList;
	/**
	 * One query object serves every row, so bind must use it only for the row view it was handed.
	 */
	protected MyQuery mQuery;
	protected ImageLoader mImageLoader;
	private int layoutId;

	public DataListAdapter(Activity context, ArrayList<T> list, int layoutId) {
		activity = context;
		dataList = list;
		this.layoutId = layoutId;
		mQuery = new MyQuery(activity);
		mImageLoader = new ImageLoader(mQuery);
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(layoutId, parent, false);
		}
		mQuery.recycle(convertView);
		bind(dataList.get(position), convertView);
		return convertView;
	}

	protected abstract void bind(T item, View view);
}
