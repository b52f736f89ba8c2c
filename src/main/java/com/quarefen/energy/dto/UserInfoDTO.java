/*
 * Holds the signed-in user's token, names and avatar url; setHeadurl is the only setter, so a new
 * avatar can be stored without rebuilding the object.
 */
package com.quarefen.energy.dto;

/**
 * 登录、注册、修改密码返回的用户信息，由 SPUtils 保存
 */
public class UserInfoDTO {

	private String token;
	private String nickname;
	private String username;
	private String headurl;

	public String getToken() {
		return token;
	}

	public String getNickname() {
		return nickname;
	}

	public String getUsername() {
		return username;
	}

	public String getHeadurl() {
		return headurl;
	}

	public void setHeadurl(String headurl) {
		this.headurl = headurl;
	}
}
