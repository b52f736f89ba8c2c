/*
 * Wraps two download routes: the system DownloadManager for APKs and web images, and an
 * OkHttp-based FileCallBack download to a chosen file. startDownload enqueues an APK, records its
 * ID and registers downloadReceiver, which opens the package installer when that download
 * completes and unregisters itself once no tracked IDs remain. downloadImage and downloadApk build
 * a target path on external storage and hand it to downloadFile, which splits the path into
 * directory and file name and forwards progress, error and result to the caller's Callback. A
 * completed APK on either route is launched with an ACTION_VIEW install intent.
 */
package com.quarefen.energy.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.widget.Toast;

import com.quarefen.energy.application.GemApplication;
import com.quarefen.energy.net.NetUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

import okhttp3.Call;

/**
 * 系统下载管理
 *
 */
public class DownloadUtil {

	private static final String TAG = "DownloadUtil";

	public static void startDownload(String url) {
		// Empty URLs and ftp URLs are dropped without a toast, and so is any URL not ending in
		// "apk".
		if (TextUtils.isEmpty(url) || url.startsWith("ftp")) {
			return;
		}
		if (!url.endsWith("apk")) {
			return;
		}
		try {
			Uri resource = Uri.parse(url);
			DownloadManager.Request request = new DownloadManager.Request(resource);
			if (haveExternalStorage()) {
				request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, url.lastIndexOf("/") != -1 ? url.substring(url.lastIndexOf("/")) : "");
			}
			// Registered before enqueue so the completion broadcast for this download reaches the
			// receiver.
			GemApplication.getInstance().registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
			long downloadId = DOWNLOAD_MANAGER.enqueue(request);
			// Only IDs added here are handled by the receiver; image downloads from the next
			// method are never added, so their completion is ignored.
			DOWNLOAD_IDS.add(downloadId);
			Toast.makeText(GemApplication.getInstance(), "开始下载", Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(GemApplication.getInstance(), "下载失败", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Same checks as startDownload except for the "apk" suffix. The system notification stays
	 * visible after completion, and no ID is tracked.
	 */
	public static void startDownloadImageFromWeb(final String url) {
		if (TextUtils.isEmpty(url) || url.startsWith("ftp")) {
			return;
	}
		try {
			Uri resource = Uri.parse(url);
			DownloadManager.Request request = new DownloadManager.Request(resource);
			if (haveExternalStorage()) {
				request.setDestinationInExternalPublicDir("hebaoCache", url.lastIndexOf("/") != -1 ? url.substring(url.lastIndexOf("/")) : "");
			}
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
			}
			DOWNLOAD_MANAGER.enqueue(request);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(GemApplication.getInstance(), "下载失败，请使用手机浏览器访问示例官网下载", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * True only when external storage is mounted and at least 50 MiB is free.
	 */
	public static boolean haveExternalStorage() {
		boolean canWrite = false;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			File path = Environment.getExternalStorageDirectory();
			StatFs sf = new StatFs(path.getPath());
			long blockSize = sf.getBlockSize();
			long blockCount = sf.getAvailableBlocks();
			// Example: 4096-byte blocks with 20,000 available give 81,920,000 bytes, which is
			// above 52,428,800, so canWrite becomes true.
			long remain = blockCount * blockSize;
			long max = 1024 * 1024 * 50;
			if (remain >= max) {
				canWrite = true;
			}
		}
		return canWrite;
	}

	public interface DownloadResponse {
		void downloadSuccess(boolean success, int status);
		void downloadingProgress(int percent);
		boolean isStop();
	}

	/**
	 * Static fields are initialised when the class loads, so GemApplication.getInstance() must
	 * already return the application by then.
	 */
	private static final DownloadManager DOWNLOAD_MANAGER = (DownloadManager) GemApplication.getInstance().getSystemService(
			Context.DOWNLOAD_SERVICE);
	/**
	 * One Query object is shared by every broadcast; both filters are set again before each query.
	 */
	private static final DownloadManager.Query QUERY = new DownloadManager.Query();
	private static final ArrayList<Long> DOWNLOAD_IDS = new ArrayList<Long>();

	private static BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			try {
				long reference = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
				if (DOWNLOAD_IDS.contains(reference)) {
					// Long.valueOf makes this call remove(Object) instead of remove(int index).
					DOWNLOAD_IDS.remove(Long.valueOf(reference));
					QUERY.setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL);
					QUERY.setFilterById(reference);
					Cursor c = DOWNLOAD_MANAGER.query(QUERY);
					// No row means the download did not finish successfully, so nothing is
					// installed, but the ID is still dropped.
					if (c.moveToFirst()) {
						String filename = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
						LogUtils.msg("filename="+filename);
						if (filename != null) {
							LogUtils.i(TAG, "filename=" + filename);
							if (!filename.endsWith("apk")) {
								c.close();
								// This early return must unregister too, or the receiver would
								// stay registered with an empty ID list.
								if (DOWNLOAD_IDS.isEmpty()) {
									GemApplication.getInstance().unregisterReceiver(downloadReceiver);
								}
								return;
							}
							File file = new File(filename);
							Intent installIntent = new Intent();
							installIntent.setAction(Intent.ACTION_VIEW);
							installIntent.addCategory(Intent.CATEGORY_DEFAULT);
							installIntent.setType("application/vnd.android.package-archive");
							installIntent.setData(Uri.fromFile(file));
							installIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
							installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(installIntent);
						}
					}
					c.close();
					// 还有未完成的下载时保留接收器
					if (DOWNLOAD_IDS.isEmpty()) {
						GemApplication.getInstance().unregisterReceiver(downloadReceiver);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};


	/**
	 * 自定义的下载工具
	 */

	public static void downloadFile(String requestURL, final String path, Callback callback) {
		// The path is split on "/" and every segment but the last is rejoined as the directory.
		// Example: "/sdcard/d/x.png" gives ["", "sdcard", "d", "x.png"]; the empty first segment
		// keeps the leading slash, so destDir is "/sdcard/d" and the name is "x.png".
		NetUtils netUtils = new NetUtils(GemApplication.getInstance());
		String[] parts = path.split("/");
		int len = parts.length;
		// 目标目录：路径中除最后一段外的部分
		String destDir = "";
		for (int i = 0; i < len - 1; i++) {
			if (i > 0) {
				destDir += "/";
			}
			destDir += parts[i];
		}
		netUtils.downloadFile(requestURL, new FileCallBack(destDir, parts[len - 1]) {
			@Override
			public void inProgress(float progress, long total) {
				// Callback may be null; each event then only does its own work.
				if (callback != null) {
					callback.inProgress(progress);
				}
			}

			@Override
			public void onError(Call call, Exception e) {
				Toast.makeText(GemApplication.getInstance(), "下载失败", Toast.LENGTH_SHORT).show();
				if (callback != null) {
					callback.onError(call, e);
				}
			}

			@Override
			public void onResponse(File file) {
				if (path.endsWith("png")) {
				}
				// An APK opens the installer before the caller's onResponse is called.
				if (path.endsWith("apk")) {
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					intent.addCategory(Intent.CATEGORY_DEFAULT);
					intent.setType("application/vnd.android.package-archive");
					intent.setData(Uri.fromFile(file));
					intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					GemApplication.getInstance().startActivity(intent);
				}
				if (callback != null) {
					callback.onResponse(file);
				}
			}
		});
	}

	public static void downloadImage(String requestURL, Callback callback) {
		try {
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
				// 检测到外部存储
				String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "hebaoDownload";

				File dir = new File(path);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				// A random UUID name means each image goes to a new file.
				String imagePath = dir.getAbsolutePath() + File.separator + UUID.randomUUID().toString() + ".png";
				downloadFile(requestURL, imagePath, callback);

			} else {
				Toast.makeText(GemApplication.getInstance(), "SD卡不存在，不能下载", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void downloadApk(String requestURL, Callback callback) {
		try {
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
				// 检测到外部存储
				String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "hebaoDownload";

				File dir = new File(path);

				if (!dir.exists()) {
					dir.mkdirs();
				}

				// Every APK download targets the same fixed path "hebao.apk".
				String apkPath = dir.getAbsolutePath() + File.separator + "hebao.apk";
				downloadFile(requestURL, apkPath, callback);

			} else {
				Toast.makeText(GemApplication.getInstance(), "SD卡不存在，不能下载", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


}
