/*
 * Wraps the list of recommended service items in one reply.
 */
package com.quarefen.energy.dto;

import java.util.List;

/**
 * 推荐服务列表
 */
public class ShopServiceDTO {

	private List<ShopServiceItem> services;

	public List<ShopServiceItem> getServices() {
		return services;
	}
}
