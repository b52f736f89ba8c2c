/*
 * Holds a check result flag and its info text, both unparsed strings.
 */
package com.quarefen.energy.dto;

/**
 * 车辆检查结果：result 为 "0" 时有故障
 */
public class ExamineResultDTO {

	private String result;
	private String info;

	public String getResult() {
		return result;
	}

	public String getInfo() {
		return info;
	}
}
