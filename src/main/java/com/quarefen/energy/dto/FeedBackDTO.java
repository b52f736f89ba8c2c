/*
 * Carries one feedback entry with all six values as strings; topPostId is the same value
 * NetMethods.addFeedBack sends when posting.
 */
package com.quarefen.energy.dto;

/**
 * 反馈：topPostId 为 null 时是主帖
 */
public class FeedBackDTO {

	private String id;
	private String topPostId;
	private String level;
	private String user_nick;
	private String title;
	private String content;

	public String getId() {
		return id;
	}

	public String getTopPostId() {
		return topPostId;
	}

	public String getLevel() {
		return level;
	}

	public String getUser_nick() {
		return user_nick;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}
}
