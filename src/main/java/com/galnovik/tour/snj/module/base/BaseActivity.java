/*
 * Gives every screen a shared MyQuery, a title bar setup, short toasts and a request helper that
 * works through reflection. A request names its callback as a string. When the reply arrives,
 * getCallbackHandler picks the receiving object and callbackMethod finds its public method of that
 * name taking (String, JSONObject, AjaxStatus), which is then invoked. Subclasses change this
 * routing by overriding getCallbackHandler.
 */
package com.galnovik.tour.snj.module.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.galnovik.tour.snj.R;

import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * 所有界面的基类：mQ、Toast 和网络请求.
 */
public class BaseActivity extends Activity {

	/**
	 * Bound to this activity in onCreate; it is null until super.onCreate has run.
	 */
	protected MyQuery mQ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mQ = new MyQuery(this);
	}

	/** The shared title bar: its title, and a back control that closes the screen. */
	protected void initTitleBar(String title) {
		mQ.id(R.id.NavigateTitle).text(title);
		// Makes the left control visible and closes the screen on click.
		mQ.id(R.id.Navigateleft).visibility(View.VISIBLE).clicked(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	public void MakeToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * GET when params is null, else POST of params. The reply goes to callbackName(String url,
	 * JSONObject result, AjaxStatus status) on getCallbackHandler(callbackName).
	 */
	public void sendRequest(String url, Map<String, Object> params, String callbackName) {
		// A fresh MyQuery for each request keeps per-request settings such as progress off the
		// shared mQ.
		send(new MyQuery(this), url, params, callbackName);
	}

	/** The same as sendRequest, with a progress dialog until the reply. */
	public void sendRequestWithDialog(String url, Map<String, Object> params, String callbackName) {
		ProgressDialog dialog = new ProgressDialog(this);
		dialog.setMessage("加载中...");
		send(new MyQuery(this).progress(dialog), url, params, callbackName);
	}

	private void send(AQuery query, String url, Map<String, Object> params, final String callbackName) {
		// The handler is looked up when the reply arrives: a tab manager that sends from its
		// constructor is registered by then.
		AjaxCallback<JSONObject> callback = new AjaxCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject result, AjaxStatus status) {
				Object handler = getCallbackHandler(callbackName);
				try {
					// If the handler lacks the method, callbackMethod gives null and invoke fails.
					// That failure, and any exception thrown inside the callback (unwrapped from
					// InvocationTargetException), is rethrown as a RuntimeException.
					callbackMethod(handler, callbackName).invoke(handler, url, result, status);
				} catch (InvocationTargetException e) {
					throw new RuntimeException(e.getCause());
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		};
		callback.url(url).type(JSONObject.class).params(params);
		query.ajax(callback);
	}

	/** callbackName(String, JSONObject, AjaxStatus) of handler, or null when it has none. */
	protected static Method callbackMethod(Object handler, String callbackName) {
		try {
			// getMethod finds public methods only, inherited ones included, so a callback must be
			// public with exactly these parameter types.
			return handler.getClass().getMethod(callbackName, String.class, JSONObject.class, AjaxStatus.class);
		} catch (NoSuchMethodException e) {
			return null;
		}
	}

	/** The object that declares the callback; MainTabActivity hands it to its tab managers. */
	protected Object getCallbackHandler(String callbackName) {
		return this;
	}
}
