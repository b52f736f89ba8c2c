/*
 * Holds an update flag, a version label and a download url, all as strings for callers to compare.
 */
package com.quarefen.energy.dto;

/**
 * 版本更新：update 为 "1" 时有新版本，url 为 apk 地址
 */
public class VersionDTO {

	private String update;
	private String version;
	private String url;

	public String getUpdate() {
		return update;
	}

	public String getVersion() {
		return version;
	}

	public String getUrl() {
		return url;
	}
}
