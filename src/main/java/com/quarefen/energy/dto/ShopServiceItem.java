/*
 * Holds one service's shop name, text, star and photo urls; star stays a string, so "45" must be
 * parsed and divided by ten to get 4.5 stars.
 */
package com.quarefen.energy.dto;

/**
 * 推荐服务：star 以十分之一星计
 */
public class ShopServiceItem {

	private String shopname;
	private String content;
	private String star;
	private String[] photourl;

	public String getShopname() {
		return shopname;
	}

	public String getContent() {
		return content;
	}

	public String getStar() {
		return star;
	}

	public String[] getPhotourl() {
		return photourl;
	}
}
