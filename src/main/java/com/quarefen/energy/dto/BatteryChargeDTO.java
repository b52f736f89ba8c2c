/*
 * Wraps the charge-record list; each BatteryChargeItem carries time and quantity strings, which
 * BatteryChargeListAdapter shows as text.
 */
package com.quarefen.energy.dto;

import java.util.List;

/**
 * 电池充电记录
 */
public class BatteryChargeDTO {

	private List<BatteryChargeItem> charges;

	public List<BatteryChargeItem> getCharges() {
		return charges;
	}

	public static class BatteryChargeItem {
		private String time;
		private String quantity;

		public String getTime() {
			return time;
		}

		public String getQuantity() {
			return quantity;
		}
	}
}
