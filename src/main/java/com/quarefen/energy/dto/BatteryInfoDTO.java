/*
 * Carries battery brand, capacity, model, serial and two day values, all plain strings with no
 * parsing, so callers must convert them before comparing or computing.
 */
package com.quarefen.energy.dto;

/**
 * 电池信息
 */
public class BatteryInfoDTO {

	private String brand;
	private String capacity;
	private String model;
	private String serial;
	private String install_day;
	private String product_day;

	public String getBrand() {
		return brand;
	}

	public String getCapacity() {
		return capacity;
	}

	public String getModel() {
		return model;
	}

	public String getSerial() {
		return serial;
	}

	public String getInstall_day() {
		return install_day;
	}

	public String getProduct_day() {
		return product_day;
	}
}
