/*
 * Turns a DataCollection record into ContentValues keyed by the data_collection column names in
 * DBConst.
 */
package com.galnovik.tour.snj.db;

import android.content.ContentValues;

import com.galnovik.tour.snj.entity.DataCollection;

public class ContentValueClass {
	
	/**
	 * Copies only type, time, arg1 and arg4, so arg_2 and arg_3 stay absent from the returned
	 * values.
	 */
	public static ContentValues setDataCollection(DataCollection dataCollection){
		ContentValues values = new ContentValues();
		values.put(DBConst.COLUMN_OPERATORTYPE, dataCollection.getType());
		values.put(DBConst.COLUMN_CREATETIME, dataCollection.getTime());
		values.put(DBConst.COLUMN_ARG_1, dataCollection.getArg1());
		values.put(DBConst.COLUMN_ARG_4, dataCollection.getArg4());
		return values;
	}

}
