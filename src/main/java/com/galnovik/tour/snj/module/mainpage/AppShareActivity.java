/*
 * Shows an app-share screen whose title-bar button opens the ShareSDK one-key share panel with a
 * fixed title, text, link and a local PNG. onCreate first makes sure that PNG exists under
 * Const.APPPATH by decoding the bundled app_share drawable and writing it out, so showShare can
 * hand the path to OnekeyShare. On later starts an existing file is reused and the drawable is not
 * decoded.
 */
package com.galnovik.tour.snj.module.mainpage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.galnovik.tour.snj.R;
import com.galnovik.tour.snj.consts.Const;
import com.galnovik.tour.snj.module.base.BaseActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class AppShareActivity extends BaseActivity implements View.OnClickListener {
	Bitmap bitmap;
	File file ;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_app_share);
		// This path is the one saveBitmapToSD writes and showShare passes to setImagePath, so the
		// three must stay in step.
		file =new File(Const.APPPATH+"/appShare.png");
		// An existing file is never rewritten, so replacing the drawable changes nothing until
		// this file is removed.
		if(!file.exists()){
			bitmap = BitmapFactory.decodeResource(this.getResources(),R.drawable.app_share);
			saveBitmapToSD(bitmap);
		}
		initTitle();
	}
	private void initTitle() {
		mQ.id(R.id.Navigateleft).visibility(View.VISIBLE);
		mQ.id(R.id.Navigateleft).clicked(this);
		mQ.id(R.id.NavigateTitle).text("分享App");
		mQ.id(R.id.app_share).visibility(View.VISIBLE);
		mQ.id(R.id.app_share).clicked(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Navigateleft:
			finish();
			break;
		case R.id.app_share:
			showShare();
			break;
		default:
			break;
		}
	}
	private void showShare() {
		// The SDK is initialised on every tap, just before the panel is built.
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		// 分享时Notification的图标和文字
		oks.setNotification(R.drawable.ic_launcher,getString(R.string.app_name));
		// title标题
		oks.setTitle(getString(R.string.share));
		// titleUrl是标题的网络链接
		oks.setTitleUrl("http://app.tourapp.example/Areas/WuHanWeiXin/Content/html/dawuhan/erweima.html");
		// text是分享文本
		oks.setText("智慧神农架App下载二维码");
		// imagePath是图片的本地路径
		oks.setImagePath(Const.APPPATH+"/appShare.png");//确保SDcard下面存在此张图片
		// site是分享此内容的网站名称
		oks.setSite(getString(R.string.app_name));

		// 启动分享GUI
		oks.show(this);
	}
	/**
	 * save bitmap to SDCard
	 * 
	 * @param bitmap
	 */
	private void saveBitmapToSD(Bitmap bitmap) {

		FileOutputStream out = null;
		try {
			// 低层逻辑还是 FileOutputStream ，只是换成 Bitmap 的 compress 方法把它写入 SDCard
			out = new FileOutputStream(new File(Const.APPPATH+"/appShare.png"));
			// Write errors are printed and the partial file is deleted, so onCreate carries on and
			// the next start writes it again.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			// PNG is lossless, so the quality argument of 100 has no effect.
			out.flush();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			file.delete();
		} finally {
			// out stays null when the stream could not be opened, so close is skipped then.
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

}
