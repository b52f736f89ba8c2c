/*
 * Holds one alarm's type code, kept as a string, and its text.
 */
package com.quarefen.energy.dto;

/**
 * 预警：type 为 "1".."6"
 */
public class AlermDTO {

	private String type;
	private String content;

	public String getType() {
		return type;
	}

	public String getContent() {
		return content;
	}
}
