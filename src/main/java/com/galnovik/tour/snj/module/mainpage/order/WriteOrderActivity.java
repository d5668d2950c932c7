/*
 * Runs the ticket order form for the productId extra: onCreate requests the product, initProduct
 * stores its unit price, and every edit of the count field recomputes the total through showTotal.
 * onClick checks count, name and phone before posting the order, and initOrder opens the payment
 * page in WebActivity with the returned value and closes the form.
 */
package com.galnovik.tour.snj.module.mainpage.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.androidquery.callback.AjaxStatus;
import com.galnovik.tour.snj.KApplication;
import com.galnovik.tour.snj.R;
import com.galnovik.tour.snj.UrlSource;
import com.galnovik.tour.snj.module.base.BaseActivity;
import com.galnovik.tour.snj.module.mainpage.WebActivity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 填写订单：productId 的门票、数量、游客姓名和手机号，下单后打开支付页.
 */
public class WriteOrderActivity extends BaseActivity implements View.OnClickListener {

	private String productId;
	/**
	 * Stays 0 until initProduct succeeds, so any total shown before then reads ¥0.00.
	 */
	private float price;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_write_order);
		initTitleBar("填写订单");
		mQ.id(R.id.bt_submit).clicked(this);
		mQ.id(R.id.et_count).getEditText().addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				showTotal();
			}
		});
		productId = getIntent().getStringExtra("productId");
		sendRequestWithDialog(UrlSource.GetProductByPid(productId), null, "initProduct");
	}

	private int getCount() {
		try {
			// Empty or non-numeric text such as "abc" yields 0, which onClick rejects; "-2" parses
			// to -2 and is rejected by the same <= 0 check.
			return Integer.parseInt(mQ.id(R.id.et_count).getEditText().getText().toString().trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private void showTotal() {
		// In double and to cents: a float product such as 39.9f * 3 prints 119.700005.
		String total = String.format(Locale.US, "总价 ¥%.2f", (double) price * getCount());
		mQ.id(R.id.tv_total).text(total);
	}

	public void initProduct(String url, JSONObject result, AjaxStatus status) {
		if (result == null || result.optInt("Result") != 1) {
			MakeToast(result == null ? "网络不给力" : "获取失败");
			return;
		}
		JSONObject product = result.optJSONObject("ReturnValue");
		// SalePrice is narrowed to float; the unit label uses Float.toString, so 39.9 prints as
		// 39.9, while the total is formatted to cents.
		price = (float) product.optDouble("SalePrice");
		mQ.id(R.id.tv_name).text(product.optString("ProductName"));
		mQ.id(R.id.tv_price).text("单价 ¥" + price);
		showTotal();
	}

	@Override
	public void onClick(View v) {
		String name = mQ.id(R.id.et_name).getEditText().getText().toString().trim();
		String phone = mQ.id(R.id.et_phone).getEditText().getText().toString().trim();
		if (getCount() <= 0) {
			MakeToast("请输入购买数量");
		} else if (name.length() == 0 || phone.length() == 0) {
			MakeToast("请填写游客姓名和手机号码");
		} else {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("AppUserId", KApplication.s_preferences.getUserId());
			params.put("ProductId", productId);
			// getCount reads the field again here, so the count sent is whatever the text holds at
			// the moment of submit.
			params.put("Count", getCount());
			params.put("UserName", name);
			params.put("Phone", phone);
			sendRequestWithDialog(UrlSource.PlaceTheOrder(), params, "initOrder");
		}
	}

	public void initOrder(String url, JSONObject result, AjaxStatus status) {
		if (result == null || result.optInt("Result") != 1) {
			MakeToast(result == null ? "网络不给力" : "下单失败");
			return;
		}
		// ReturnValue is passed to UrlSource.PayOrder, the same call OrderActivity makes with an
		// order's code; finish removes the form, so going back from payment does not return to it.
		startActivity(new Intent(this, WebActivity.class)
				.putExtra("URL", UrlSource.PayOrder(result.optString("ReturnValue"))).putExtra("type", 1));
		finish();
	}
}
