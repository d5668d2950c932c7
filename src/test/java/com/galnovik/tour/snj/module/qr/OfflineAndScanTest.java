/*
 * Robolectric tests of offline data packages and the QR scanner. The package tests open the
 * download list after MainTabActivity has filled the database, tap a row and wait for the toast
 * the download reports. They then check the unpacked files, the saved state and the row's label.
 * One test swaps the API stub for a copy of its data that holds a broken package and a missing
 * one. The scanner tests fire the surface creation by hand, then feed the camera's preview
 * callback YUV frames drawn with ZXing.
 */
package com.galnovik.tour.snj.module.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ListView;
import android.widget.TextView;

import com.galnovik.tour.snj.KApplication;
import com.galnovik.tour.snj.R;
import com.galnovik.tour.snj.WithServer;
import com.galnovik.tour.snj.consts.Const;
import com.galnovik.tour.snj.db.DBHelper;
import com.galnovik.tour.snj.module.main.MainTabActivity;
import com.galnovik.tour.snj.module.mainpage.WebActivity;
import com.galnovik.tour.snj.module.mainpage.mine.DownloadActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import apistub.ApiServer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Map;
import java.util.stream.Stream;

public class OfflineAndScanTest extends WithServer {

	/**
	 * MainTabActivity runs first so that its data update fills the offline list the download
	 * screen reads.
	 */
	private static ListView packages() {
		start(MainTabActivity.class);
		return (ListView) start(DownloadActivity.class).findViewById(R.id.lv_list);
	}

	@Test
	public void aPackageDownloadsUnzipsAndIsSaved() {
		ListView list = packages();
		assertEquals(2, list.getCount());
		click(list.getChildAt(0));
		// The download finishes some time after the click, so the test waits until its toast
		// appears.
		waitFor(() -> "神农顶景区数据包 下载完成".equals(toast()));
		assertTrue(new File(Const.APPPATH, "shennongding/intro.txt").exists());
		// The package must end up unpacked under APPPATH and saved in state 1.
		assertEquals("o1", new DBHelper(KApplication.getContext()).getAllOfflineData(1).get(0).getmId());
		assertEquals("已下载", ((TextView) list.getChildAt(0).findViewById(R.id.tv_time)).getText().toString());
	}

	@Test
	public void aBrokenZipOrAMissingPackageLeavesStateZeroAndSaysSo() throws Exception {
		File data = new File(Files.createTempDirectory("api").toFile(), "data");
		// Files.walk yields each folder before its contents, so folders exist before their files
		// are copied in. The root itself relativizes to an empty path and maps to data.
		try (Stream<Path> files = Files.walk(Paths.get("stubs/data"))) {
			for (Path file : (Iterable<Path>) files::iterator) {
				Files.copy(file, data.toPath().resolve(Paths.get("stubs/data").relativize(file).toString()));
			}
		}
		// These bytes are not a valid zip, so unpacking fails. missing.zip is never written at
		// all.
		Files.write(new File(data, "offline/broken.zip").toPath(), "PK not a zip".getBytes());
		server.stop();
		// The stub server now serves the copy, so the stub data itself stays untouched.
		server = ApiServer.start(data);
		// The two new packages are added after the stub's two, so they land at rows 2 and 3.
		start(MainTabActivity.class).mDB.saveUpdateData(new JSONObject("{OfflineData:[{data_id:'b',data_name:'坏包',"
				+ "data_address:'broken.zip'},{data_id:'m',data_name:'缺包',data_address:'missing.zip'}]}"));
		ListView list = (ListView) start(DownloadActivity.class).findViewById(R.id.lv_list);
		click(list.getChildAt(2));
		waitFor(() -> "坏包 解压失败".equals(toast()));
		click(list.getChildAt(3));
		waitFor(() -> "缺包 下载失败".equals(toast()));
		assertEquals("缺包 下载失败", toast());
		// Neither failure may leave a package in state 1, and the broken row must still offer a
		// download.
		assertTrue(new DBHelper(KApplication.getContext()).getAllOfflineData(1).isEmpty());
		assertEquals("下载", ((TextView) list.getChildAt(2).findViewById(R.id.tv_time)).getText().toString());
	}

	/** A 240x240 YUV preview frame showing text as a QR code, or blank. */
	private static byte[] frame(String text) throws Exception {
		// A YUV 4:2:0 frame holds 240*240 luminance bytes plus half as many chroma bytes, 86400 in
		// all. Filling with 255 makes every pixel white.
		byte[] yuv = new byte[240 * 240 * 3 / 2];
		Arrays.fill(yuv, (byte) 255);
		// A blank BitMatrix has no set bits, so the frame stays white. Otherwise ZXing scales the
		// code to fill 240x240.
		BitMatrix code = text == null ? new BitMatrix(240) : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE,
				240, 240, Map.of(EncodeHintType.CHARACTER_SET, "UTF-8"));
		for (int y = 0; y < 240; y++) {
			for (int x = 0; x < 240; x++) {
				// Only the luminance plane is drawn, black wherever a module is set, while chroma
				// stays at 255.
				yuv[y * 240 + x] = code.get(x, y) ? 0 : yuv[y * 240 + x];
			}
		}
		return yuv;
	}

	/** Starts the scanner and its camera preview, as the surface does when it is made. */
	private static Camera preview(CaptureActivity scanner) throws Exception {
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) scanner.findViewById(R.id.sv_preview)).getFakeSurfaceHolder();
		// Robolectric never creates the surface by itself, so surfaceCreated is called on every
		// registered callback. The test relies on this to get the scanner's camera open and
		// previewing.
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		// mCamera is private, so it is read through reflection.
		Field field = CaptureActivity.class.getDeclaredField("mCamera");
		field.setAccessible(true);
		Camera camera = (Camera) field.get(scanner);
		Camera.Parameters parameters = camera.getParameters();
		// The preview size is set to match the 240x240 buffers that frame() builds.
		parameters.setPreviewSize(240, 240);
		camera.setParameters(parameters);
		return camera;
	}

	@Test
	public void aScannedUrlOpensInTheWebScreenAndOtherTextShows() throws Exception {
		CaptureActivity scanner = start(CaptureActivity.class);
		Camera camera = preview(scanner);
		assertTrue(shadowOf(camera).isPreviewing());
		// A blank frame decodes to nothing, and the scanner stays open.
		shadowOf(camera).invokePreviewCallback(frame(null));
		assertFalse(scanner.isFinishing());
		shadowOf(camera).invokePreviewCallback(frame("http://www.travel-guide.example/s1"));
		// peekNextStartedActivity leaves the intent queued, so started() can still read its URL
		// next.
		assertEquals(WebActivity.class.getName(), shadowOf(scanner).peekNextStartedActivity().getComponent().getClassName());
		assertEquals("http://www.travel-guide.example/s1", started(scanner).getStringExtra("URL"));
		assertTrue(scanner.isFinishing());
		scanner = start(CaptureActivity.class);
		// Text that is not a URL is shown as a toast instead of being opened.
		shadowOf(preview(scanner)).invokePreviewCallback(frame("神农顶门票 A-001"));
		assertEquals("神农顶门票 A-001", toast());
	}
}
