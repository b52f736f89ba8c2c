package com.quarefen.energy.dto;

/**
 * 首页推荐图片
 */
public class NavigateDTO {

	private String image;

	public String getImage() {
		return image;
	}
}
