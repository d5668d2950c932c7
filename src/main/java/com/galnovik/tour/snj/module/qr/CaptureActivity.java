/*
 * Opens the camera once the preview surface exists and passes each preview frame to the zxing QR
 * reader. On the first successful decode it releases the camera, acts on the text and leaves the
 * screen. The surface callback, onPause and the frame handler all go through releaseCamera. That
 * method clears mCamera, so a second call does nothing.
 */
package com.galnovik.tour.snj.module.qr;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.galnovik.tour.snj.R;
import com.galnovik.tour.snj.module.base.BaseActivity;
import com.galnovik.tour.snj.module.mainpage.WebActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * 扫一扫：相机预览的每一帧都尝试识别二维码；网址用 WebActivity 打开，其他文字直接显示.
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

	/**
	 * Non-null only between a successful open in surfaceCreated and the next releaseCamera.
	 */
	private Camera mCamera;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_capture);
		initTitleBar("扫一扫");
		((SurfaceView) findViewById(R.id.sv_preview)).getHolder().addCallback(this);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Any failure while opening or starting the camera, such as no camera present, shows a
		// toast and closes the screen.
		try {
			mCamera = Camera.open();
			mCamera.setPreviewDisplay(holder);
			// The preview callback is registered before startPreview so that every frame from the
			// start reaches onPreviewFrame.
			mCamera.setPreviewCallback(this);
			mCamera.startPreview();
		} catch (Exception e) {
			e.printStackTrace();
			MakeToast("无法打开相机");
			finish();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		releaseCamera();
	}

	@Override
	protected void onPause() {
		super.onPause();
		releaseCamera();
	}

	private void releaseCamera() {
		if (mCamera != null) {
			// The callback is cleared before stopping and releasing, so no further frame reaches
			// onPreviewFrame once the camera is gone.
			mCamera.setPreviewCallback(null);
			mCamera.stopPreview();
			mCamera.release();
			mCamera = null;
		}
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		// The size is read for every frame because the reader needs the exact width and height to
		// interpret the luminance plane at the start of data.
		Camera.Size size = camera.getParameters().getPreviewSize();
		String text = decode(data, size.width, size.height);
		if (text == null) {
			// A frame without a readable code is ignored, and the next frame is tried.
			return;
		}
		// The camera is released before navigating, so later frames cannot decode again and start
		// a second screen.
		releaseCamera();
		// Only http and https text goes to WebActivity, with a title; any other text is shown as a
		// toast.
		if (text.startsWith("http://") || text.startsWith("https://")) {
			startActivity(new Intent(this, WebActivity.class).putExtra("URL", text).putExtra("type", 2)
					.putExtra("name", "扫描结果"));
		} else {
			MakeToast(text);
		}
		finish();
	}

	/** The QR code in a YUV preview frame (its luminance plane), or null when there is none. */
	static String decode(byte[] yuv, int width, int height) {
		// The crop covers the whole frame, from (0,0) at full width and height, without mirroring.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(yuv, width, height, 0, 0, width, height, false);
		try {
			return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
		} catch (ReaderException e) {
			// Any ReaderException, whether no code was found or the code could not be read,
			// becomes null, which the caller skips.
			return null;
		}
	}
}
