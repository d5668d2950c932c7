/*
 * Keeps the app's SQLite tables for scenic areas, attachments, offline packages and collected
 * operations in a file under Const.APPPATH. The column arrays drive both table creation and JSON
 * import, so on a fresh database a column added to an array is created and filled with no further
 * code. saveUpdateData writes a server update in one transaction. The getters read rows back
 * ordered or filtered, and updateOfflineData changes only a package's load state. Every value is
 * stored as text except the load state and the operator type.
 */
package com.galnovik.tour.snj.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galnovik.tour.snj.consts.Const;
import com.galnovik.tour.snj.entity.OfflineData;
import com.galnovik.tour.snj.module.mainpage.scenicspot.Attachment;
import com.galnovik.tour.snj.module.mainpage.scenicspot.ScenicArea;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;

/**
 * 本地数据库 Const.APPPATH/Tour.db：景区、附件、离线数据包和操作收集.
 */
public class DBHelper extends SQLiteOpenHelper {

	/**
	 * createSql makes the first entry of each array the primary key, so the area id, attachment id
	 * and data id must stay first.
	 */
	private static final String[] SCENIC_COLUMNS = { DBConst.COLUMN_AREA_ID, DBConst.COLUMN_AREA_NAME,
			DBConst.COLUMN_AREA_IMAGE_IDS, DBConst.COLUMN_AREA_IS_ENABLE, DBConst.COLUMN_AREA_UPDATE_TIME,
			DBConst.COLUMN_AREA_DETAIL_MESSAGE, DBConst.COLUMN_AREA_DISTRICT_ID, DBConst.COLUMN_AREA_STAR,
			DBConst.COLUMN_AREA_RANK, DBConst.COLUMN_AREA_CITY_ID, DBConst.COLUMN_AREA_IS_RECOMMEND };
	private static final String[] ATTACHMENT_COLUMNS = { DBConst.COLUMN_ATTACHMENT_ID,
			DBConst.COLUMN_ATTACHMENT_RELATIONID, DBConst.COLUMN_ATTACHMENT_TOPICTYPE,
			DBConst.COLUMN_ATTACHMENT_FILETYPE, DBConst.COLUMN_ATTACHMENT_FILENAME, DBConst.COLUMN_ATTACHMENT_URL,
			DBConst.COLUMN_ATTACHMENT_THUMBNAILURL, DBConst.COLUMN_ATTACHMENT_ISENABLE, DBConst.COLUMN_ATTACHMENT_RANK };
	/**
	 * Also drives saveRows, so only these keys are read from an "OfflineData" object.
	 */
	private static final String[] OFFLINE_COLUMNS = { DBConst.COLUMN_DATA_ID, DBConst.COLUMN_DATA_NAME,
			DBConst.COLUMN_DATA_ADDRESS, DBConst.COLUMN_DATA_SIZE, DBConst.COLUMN_IS_ENABLE,
			DBConst.COLUMN_DATA_LOAD_STATE, DBConst.COLUMN_DATA_CREATE_TIME };

	public DBHelper(Context context) {
		// Version 1 with the absolute path from dbPath, so the file is opened outside the app's
		// private data folder.
		super(context, dbPath(), null, 1);
	}

	private static String dbPath() {
		// Creates the folder first so SQLite can create Tour.db inside it; an existing folder is
		// left as it is.
		new File(Const.APPPATH).mkdirs();
		return Const.APPPATH + "/Tour.db";
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(createSql(DBConst.TABLE_SCENE_AREA, SCENIC_COLUMNS));
		db.execSQL(createSql(DBConst.TABLE_ATTACHMENT, ATTACHMENT_COLUMNS));
		// createSql types every non-key column as TEXT; the load-state column is rewritten to
		// INTEGER DEFAULT 0, so new packages start at 0 and compare as numbers.
		db.execSQL(createSql(DBConst.TABLE_OFFLINE_DATA, OFFLINE_COLUMNS).replace(
				DBConst.COLUMN_DATA_LOAD_STATE + " TEXT", DBConst.COLUMN_DATA_LOAD_STATE + " INTEGER DEFAULT 0"));
		// Written by hand because it has no key column; arg2 and arg3 get an empty-text default.
		db.execSQL("CREATE TABLE " + DBConst.TABLE_DATA_COLLECTION + " (" + DBConst.COLUMN_OPERATORTYPE
				+ " INTEGER, " + DBConst.COLUMN_CREATETIME + " TEXT, " + DBConst.COLUMN_ARG_1 + " TEXT, "
				+ DBConst.COLUMN_ARG_2 + " TEXT DEFAULT '', " + DBConst.COLUMN_ARG_3 + " TEXT DEFAULT '', "
				+ DBConst.COLUMN_ARG_4 + " TEXT)");
	}

	/** The first column is the key. */
	private static String createSql(String table, String[] columns) {
		StringBuilder sql = new StringBuilder("CREATE TABLE " + table + " (");
		for (int i = 0; i < columns.length; i++) {
			// Names are trimmed; e.g. table t with {id, name} gives "CREATE TABLE t (id TEXT
			// PRIMARY KEY, name TEXT)".
			sql.append(i == 0 ? "" : ", ").append(columns[i].trim()).append(i == 0 ? " TEXT PRIMARY KEY" : " TEXT");
		}
		return sql.append(")").toString();
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Writes the rows of a data update: "Scenic", "Attachment" and "OfflineData" arrays whose
	 * objects are keyed by column name. A row replaces the one with the same key.
	 */
	public void saveUpdateData(JSONObject data) {
		SQLiteDatabase db = getWritableDatabase();
		// All three tables commit together: an exception in any saveRows skips
		// setTransactionSuccessful, so endTransaction rolls every row back.
		db.beginTransaction();
		try {
			saveRows(db, DBConst.TABLE_SCENE_AREA, SCENIC_COLUMNS, data.optJSONArray("Scenic"));
			saveRows(db, DBConst.TABLE_ATTACHMENT, ATTACHMENT_COLUMNS, data.optJSONArray("Attachment"));
			saveRows(db, DBConst.TABLE_OFFLINE_DATA, OFFLINE_COLUMNS, data.optJSONArray("OfflineData"));
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	private void saveRows(SQLiteDatabase db, String table, String[] columns, JSONArray rows) {
		// A missing array (optJSONArray gives null) writes nothing for that table.
		for (int i = 0; rows != null && i < rows.length(); i++) {
			JSONObject row = rows.optJSONObject(i);
			ContentValues values = new ContentValues();
			for (String column : columns) {
				// Only columns present in the JSON go into the row, and unknown JSON keys are
				// ignored; values are stored as strings through optString.
				if (row.has(column.trim())) {
					values.put(column.trim(), row.optString(column.trim()));
				}
			}
			// REPLACE deletes the row with the same key and inserts the new one, so columns absent
			// from the JSON become null or their default; an offline package that is sent again
			// without its load state goes back to 0.
			db.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
		}
	}

	public ArrayList<ScenicArea> getScenicList() {
		ArrayList<ScenicArea> list = new ArrayList<ScenicArea>();
		// Rank is stored as text, so it is cast to compare as a number: ranks 9 and 10 come out 9,
		// 10 rather than the text order 10, 9.
		Cursor cursor = getReadableDatabase().query(DBConst.TABLE_SCENE_AREA, null, null, null, null, null,
				"CAST(" + DBConst.COLUMN_AREA_RANK + " AS REAL)");
		while (cursor.moveToNext()) {
			list.add(new ScenicArea(cursor));
		}
		cursor.close();
		return list;
	}

	public ArrayList<Attachment> getAttachment(String relationId) {
		ArrayList<Attachment> list = new ArrayList<Attachment>();
		// Only attachments of the given relation id, in numeric rank order as in getScenicList.
		Cursor cursor = getReadableDatabase().query(DBConst.TABLE_ATTACHMENT, null,
				DBConst.COLUMN_ATTACHMENT_RELATIONID + " = ?", new String[] { relationId }, null, null,
				"CAST(" + DBConst.COLUMN_ATTACHMENT_RANK + " AS REAL)");
		while (cursor.moveToNext()) {
			list.add(new Attachment(cursor));
		}
		cursor.close();
		return list;
	}

	/** state -1 gives every package, 0 or 1 only those in that state. */
	public ArrayList<OfflineData> getAllOfflineData(int state) {
		ArrayList<OfflineData> list = new ArrayList<OfflineData>();
		// The state is bound as text; the column's INTEGER affinity turns "1" into 1 before
		// comparing, so the filter matches.
		Cursor cursor = getReadableDatabase().query(DBConst.TABLE_OFFLINE_DATA, null,
				state == -1 ? null : DBConst.COLUMN_DATA_LOAD_STATE + " = ?",
				state == -1 ? null : new String[] { String.valueOf(state) }, null, null, null);
		while (cursor.moveToNext()) {
			OfflineData data = new OfflineData();
			// Columns are read by name, which works because the null projection selects all of
			// them.
			data.setmId(cursor.getString(cursor.getColumnIndex(DBConst.COLUMN_DATA_ID)));
			data.setmName(cursor.getString(cursor.getColumnIndex(DBConst.COLUMN_DATA_NAME)));
			data.setmAddress(cursor.getString(cursor.getColumnIndex(DBConst.COLUMN_DATA_ADDRESS)));
			data.setmSize(cursor.getString(cursor.getColumnIndex(DBConst.COLUMN_DATA_SIZE)));
			data.setmState(cursor.getInt(cursor.getColumnIndex(DBConst.COLUMN_DATA_LOAD_STATE)));
			list.add(data);
		}
		cursor.close();
		return list;
	}

	public void updateOfflineData(OfflineData data) {
		ContentValues values = new ContentValues();
		values.put(DBConst.COLUMN_DATA_LOAD_STATE, data.getmState());
		// Only the load state changes, matched by id; an id with no row updates nothing.
		getWritableDatabase().update(DBConst.TABLE_OFFLINE_DATA, values, DBConst.COLUMN_DATA_ID + " = ?",
				new String[] { data.getmId() });
	}
}
