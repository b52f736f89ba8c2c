/*
 * Holds app-wide state in static fields. onCreate stores the application object and the screen
 * density. Activities add and remove themselves in a shared synchronized list, so one can be
 * looked up later by class name. getInstance, getDensity and getAppVersion give useful results
 * only after onCreate has run. getAppVersion works out the version string once and caches it.
 */
package com.quarefen.energy.application;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.quarefen.energy.R;
import com.quarefen.energy.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GemApplication extends Application {

	private static GemApplication instance;
	private static float density;
	/**
	 * Entries keep the order of addTask calls. Adding the same activity twice stores two entries,
	 * and each removeTask call drops only one of them.
	 */
	private static final List<Activity> taskList = Collections.synchronizedList(new ArrayList<Activity>());
	private static String appVersion = "";

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// Read once at startup, so getDensity returns 0 if it is called before onCreate.
		density = instance.getResources().getDisplayMetrics().density;
	}

	public static GemApplication getInstance() {
		return instance;
	}

	public static void addTask(Activity act) {
		taskList.add(act);
	}

	public static void removeTask(Activity act) {
		taskList.remove(act);
	}

	/**
	 * 获取Task栈中的Activity实例对象
	 */
	public Activity getTaskActivity(ComponentName name) {
		// Compares class names only, so the earliest registered instance of that class wins.
		// Returns null when no instance matches.
		for (Activity act : taskList) {
			if (act.getComponentName().getClassName().equals(name.getClassName())) {
				return act;
			}
		}
		return null;
	}

	/**
	 * 获取屏幕缩放系数
	 */
	public static float getDensity() {
		return density;
	}

	public static String getAppVersion() {
		// An empty string means the version has not been computed yet, so every call after the
		// first returns the cached value.
		if (!TextUtils.isEmpty(appVersion))
			return appVersion;

		try {
			PackageManager pm = getInstance().getPackageManager();
			PackageInfo pi = pm.getPackageInfo(getInstance().getPackageName(), 0);
			// The concatenation turns a null versionName into the text "null". The cache is still
			// non-empty, so the lookup is not retried.
			appVersion = "" + pi.versionName;
		} catch (Exception e) {
			e.printStackTrace();
			// If the package lookup throws, the version string resource is used instead, and that
			// value is cached the same way.
			appVersion = "" + getInstance().getResources().getString(R.string.app_versionCode);
		}
		LogUtils.i("msg", "appversion-->" + appVersion);
		return appVersion;
	}
}
