/*
 * Thin wrapper over one private SharedPreferences file named kpreferences. Every string is read
 * with an empty-string default and written with a synchronous commit. Each property uses a fixed
 * key literal, so a getter and its setter must name the same key.
 */
package com.galnovik.tour.snj.widget;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用设置：登录用户、自动语音和各页面缓存的 JSON.
 */
public class KPreferences {

	private SharedPreferences mPreferences;

	public KPreferences(Context context) {
		mPreferences = context.getSharedPreferences("kpreferences", Context.MODE_PRIVATE);
	}

	private String get(String key) {
		// A key that was never set returns "" and never null, so callers cannot tell an unset
		// value from an empty one.
		return mPreferences.getString(key, "");
	}

	private void set(String key, String value) {
		// commit writes synchronously on the calling thread, so the value is stored when the
		// setter returns; each call opens its own editor.
		mPreferences.edit().putString(key, value).commit();
	}

	public String getUserId() { return get("userId"); }
	public void setUserId(String userId) { set("userId", userId); }
	public String getUserName() { return get("userName"); }
	public void setUserName(String userName) { set("userName", userName); }
	public String getDisplayName() { return get("displayName"); }
	public void setDisplayName(String displayName) { set("displayName", displayName); }
	public String getUserPhoto() { return get("userPhoto"); }
	public void setUserPhoto(String userPhoto) { set("userPhoto", userPhoto); }

	/**
	 * These hold JSON text as plain strings; reading before any write gives "".
	 */
	public String getTab1_news_m() { return get("tab1_news_m"); }
	public void setTab1_news_m(String json) { set("tab1_news_m", json); }
	public String getTab1_news_h() { return get("tab1_news_h"); }
	public void setTab1_news_h(String json) { set("tab1_news_h", json); }
	public String getTab3_tiezi() { return get("tab3_tiezi"); }
	public void setTab3_tiezi(String json) { set("tab3_tiezi", json); }
	public String getTab3_news_h() { return get("tab3_news_h"); }
	public void setTab3_news_h(String json) { set("tab3_news_h", json); }

	/**
	 * Stored as a boolean under autoVoice in the same kpreferences file; HomeTabTest reads it
	 * straight from that file.
	 */
	public void setAutoVoice(boolean on) {
		mPreferences.edit().putBoolean("autoVoice", on).commit();
	}

	public String getLastUpdateTime() { return get("lastUpdateTime"); }
	public void setLastUpdateTime(String time) { set("lastUpdateTime", time); }
}
