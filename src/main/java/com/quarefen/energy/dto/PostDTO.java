/*
 * Holds one page of posts with the finished, first and count values kept as raw strings.
 */
package com.quarefen.energy.dto;

import java.util.List;

/**
 * 动态列表
 */
public class PostDTO {

	private List<PostItem> posts;
	private String finished;
	private String first;
	private String count;

	public List<PostItem> getPosts() {
		return posts;
	}

	public String getFinished() {
		return finished;
	}

	public String getFirst() {
		return first;
	}

	public String getCount() {
		return count;
	}
}
