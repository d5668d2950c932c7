/*
 * Subclasses AQuery without adding behavior; both constructors pass straight to AQuery.
 */
package com.galnovik.tour.snj.module.base;

import android.app.Activity;
import android.view.View;

import com.androidquery.AQuery;

public class MyQuery extends AQuery {

	public MyQuery(Activity act) {
		super(act);
	}

	public MyQuery(View root) {
		super(root);
	}
}
