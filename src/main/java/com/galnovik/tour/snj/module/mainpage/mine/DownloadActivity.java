/*
 * Lists the offline packages stored in DBHelper and fetches one when its row is tapped. The tap
 * queues download on KApplication.mDownloadExecutorService; the worker writes the zip into
 * Const.APPPATH, unpacks it there and reports each step through post. mHandler handles those
 * messages on the main thread, updating statusTexts, the package's saved state and the list, so
 * statusTexts is only read and changed on the main thread.
 */
package com.galnovik.tour.snj.module.mainpage.mine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.galnovik.tour.snj.KApplication;
import com.galnovik.tour.snj.R;
import com.galnovik.tour.snj.UrlSource;
import com.galnovik.tour.snj.consts.Const;
import com.galnovik.tour.snj.consts.DownloadStatus;
import com.galnovik.tour.snj.db.DBHelper;
import com.galnovik.tour.snj.entity.OfflineData;
import com.galnovik.tour.snj.module.base.DataListAdapter;
import com.galnovik.tour.snj.module.base.ListScreenActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 离线数据包：点击下载 zip，解压到 Const.APPPATH，成功后状态为 1（已下载）.
 */
public class DownloadActivity extends ListScreenActivity {

	private DBHelper mDB;
	private ArrayList<OfflineData> dataList = new ArrayList<OfflineData>();
	/** The last status shown for each package id while it downloads. */
	private HashMap<String, String> statusTexts = new HashMap<String, String>();
	private DataListAdapter<OfflineData> adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mDB = new DBHelper(this);
		dataList.addAll(mDB.getAllOfflineData(-1));
		// The adapter wraps dataList itself, and taps hand back those same OfflineData objects, so
		// a state set in mHandler is what bind reads next.
		adapter = new DataListAdapter<OfflineData>(this, dataList, R.layout.listitem_message) {
			@Override
			protected void bind(OfflineData data, View view) {
				String status = statusTexts.get(data.getmId());
				mQuery.id(R.id.tv_title).text(data.getmName());
				mQuery.id(R.id.tv_content).text(data.getmSize());
				// A live status wins: mid-download a row shows, for example, "下载中 40%", and once
				// its entry is removed it falls back to 已下载 for state 1 or 下载 otherwise.
				mQuery.id(R.id.tv_time).text(status != null ? status : data.getmState() == 1 ? "已下载" : "下载");
				view.setTag(data);
				view.setOnClickListener(downloadClick);
			}
		};
		mListView.setAdapter(adapter);
	}

	@Override
	protected String getTitleText() {
		return "离线数据包";
	}

	private View.OnClickListener downloadClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			final OfflineData data = (OfflineData) v.getTag();
			// An entry here means the package is queued or in progress, so a second tap cannot
			// start a parallel download of it; downloaded packages are ignored too.
			if (data.getmState() == 1 || statusTexts.containsKey(data.getmId())) {
				return;
			}
			statusTexts.put(data.getmId(), "等待下载");
			adapter.notifyDataSetChanged();
			KApplication.mDownloadExecutorService.execute(new Runnable() {
				@Override
				public void run() {
					download(data);
				}
			});
		}
	};

	/** Runs on the download executor; every step is posted to mHandler. */
	private void download(OfflineData data) {
		File zip = new File(Const.APPPATH, data.getmId() + ".zip");
		post(DownloadStatus.MESSAGE_DOWNLOAD_START, data, 0);
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(UrlSource.MapSource(data.getmAddress()))
					.openConnection();
			// getContentLength gives -1 when no length is sent, and then no percentage messages
			// are posted.
			int length = connection.getContentLength();
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(zip);
			byte[] buffer = new byte[8192];
			int done = 0;
			// done grows in the loop update, after the body, so inside the body done + n is the
			// byte count written including this chunk.
			for (int n; (n = in.read(buffer)) != -1; done += n) {
				out.write(buffer, 0, n);
				if (length > 0) {
					// Multiplying in long avoids int overflow for large files; with length 20000
					// and a first read of 8192 bytes, 819200 / 20000 gives 40.
					post(DownloadStatus.MESSAGE_UPDATE_DOWNLOAD_PROGRESS, data, (int) ((done + n) * 100L / length));
				}
			}
			out.close();
			in.close();
			post(DownloadStatus.MESSAGE_DOWNLOAD_FINISH, data, 100);
		} catch (IOException e) {
			e.printStackTrace();
			// The partial file is dropped and the method returns before any unzip is tried.
			zip.delete();
			post(DownloadStatus.MESSAGE_DOWNLOAD_ERROR, data, 0);
			return;
		}
		post(DownloadStatus.MESSAGE_UNZIP_START, data, 0);
		try {
			unzip(zip, new File(Const.APPPATH));
			post(DownloadStatus.MESSAGE_UNZIP_END, data, 0);
		} catch (IOException e) {
			e.printStackTrace();
			post(DownloadStatus.MESSAGE_UNZIP_ERROR, data, 0);
		} finally {
			// The archive is deleted whether unpacking succeeded or failed; only the extracted
			// files stay.
			zip.delete();
		}
	}

	/**
	 * Writes each entry under dir at its stored path; parent folders are made for every file since
	 * an entry need not follow its directory entry, and an existing file at the same path is
	 * overwritten.
	 */
	private void unzip(File zip, File dir) throws IOException {
		ZipFile zipFile = new ZipFile(zip);
		try {
			for (Enumeration<? extends ZipEntry> entries = zipFile.entries(); entries.hasMoreElements();) {
				ZipEntry entry = entries.nextElement();
				File target = new File(dir, entry.getName());
				if (entry.isDirectory()) {
					target.mkdirs();
					continue;
				}
				target.getParentFile().mkdirs();
				InputStream in = zipFile.getInputStream(entry);
				OutputStream out = new FileOutputStream(target);
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) != -1;) {
					out.write(buffer, 0, n);
				}
				out.close();
				in.close();
			}
		} finally {
			zipFile.close();
		}
	}

	private void post(int what, OfflineData data, int progress) {
		mHandler.obtainMessage(what, progress, 0, data).sendToTarget();
	}

	private Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			OfflineData data = (OfflineData) msg.obj;
			String status = null;
			switch (msg.what) {
			case DownloadStatus.MESSAGE_DOWNLOAD_START:
				status = "开始下载";
				break;
			case DownloadStatus.MESSAGE_UPDATE_DOWNLOAD_PROGRESS:
				status = "下载中 " + msg.arg1 + "%";
				break;
			case DownloadStatus.MESSAGE_DOWNLOAD_FINISH:
				status = "下载完成";
				break;
			case DownloadStatus.MESSAGE_UNZIP_START:
				status = "解压中";
				break;
			case DownloadStatus.MESSAGE_UNZIP_END:
				// Only a finished unzip marks the package downloaded, in memory and in the
				// database.
				data.setmState(1);
				mDB.updateOfflineData(data);
				MakeToast(data.getmName() + " 下载完成");
				break;
			case DownloadStatus.MESSAGE_DOWNLOAD_ERROR:
			case DownloadStatus.MESSAGE_UNZIP_ERROR:
				data.setmState(0);
				mDB.updateOfflineData(data);
				MakeToast(data.getmName() + (msg.what == DownloadStatus.MESSAGE_DOWNLOAD_ERROR ? " 下载失败" : " 解压失败"));
				break;
			}
			// The end and error cases leave status null, so the entry is removed: the row shows
			// the saved state again and a new tap is accepted.
			if (status == null) {
				statusTexts.remove(data.getmId());
			} else {
				statusTexts.put(data.getmId(), status);
			}
			adapter.notifyDataSetChanged();
		}
	};
}
