/*
 * Gives a GridView a fixed height that holds all its rows, so the grid does not need to scroll
 * inside an outer scroll container.
 */
package com.galnovik.tour.snj.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

public class ListViewUtil {

	/**
	 * 在 ScrollView 中展示全部行：高度为各行（每行取最高的一项）之和加上行间距.
	 */
	public static void setGridViewHeightBasedOnChildren(GridView gridView) {
		ListAdapter adapter = gridView.getAdapter();
		if (adapter == null) {
			return;
		}
		if (gridView.getNumColumns() < 1) {
			// Before its first layout the grid has not yet set its columns from numColumns.
			gridView.measure(0, 0);
		}
		// Math.max keeps columns at least 1, so the division below never divides by zero.
		int columns = Math.max(1, gridView.getNumColumns());
		// Rows round up: 10 items in 3 columns give (10+2)/3 = 4 rows.
		int rows = (adapter.getCount() + columns - 1) / columns;
		int totalHeight = 0;
		for (int row = 0; row < rows; row++) {
			int rowHeight = 0;
			for (int i = row * columns; i < Math.min(adapter.getCount(), (row + 1) * columns); i++) {
				// Each cell is built fresh without a recycled view and measured unconstrained, so
				// its height is its natural height.
				View item = adapter.getView(i, null, gridView);
				item.measure(0, 0);
				rowHeight = Math.max(rowHeight, item.getMeasuredHeight());
			}
			totalHeight += rowHeight;
		}
		ViewGroup.LayoutParams params = gridView.getLayoutParams();
		// Spacing is added only between rows: 4 rows of 100 with spacing 8 give 400 + 3*8 = 424.
		// An empty adapter gives 0.
		params.height = totalHeight + Math.max(0, rows - 1) * gridView.getVerticalSpacing();
		gridView.setLayoutParams(params);
	}
}
