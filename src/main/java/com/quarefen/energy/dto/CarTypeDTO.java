/*
 * Holds two separate string lists, brands and types, with nothing linking their entries.
 */
package com.quarefen.energy.dto;

import java.util.List;

/**
 * 车辆品牌和型号
 */
public class CarTypeDTO {

	private List<String> brand;
	private List<String> type;

	public List<String> getBrand() {
		return brand;
	}

	public List<String> getType() {
		return type;
	}
}
