/*
 * Holds one page of alarms, plus the finished flag and a count, both kept as raw strings.
 */
package com.quarefen.energy.dto;

import java.util.List;

/**
 * 预警列表：finished 为 "0" 时还有更多
 */
public class AlertItemDTO {

	private List<AlermDTO> alarms;
	private String finished;
	private String count;

	public List<AlermDTO> getAlarms() {
		return alarms;
	}

	public String getFinished() {
		return finished;
	}

	public String getCount() {
		return count;
	}
}
