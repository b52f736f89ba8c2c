/*
 * Holds the violation records as a list of strings.
 */
package com.quarefen.energy.dto;

import java.util.ArrayList;

/**
 * 违章记录，每条一行可读文字
 */
public class BreakRuleDTO {

	private ArrayList<String> breakrules;

	public ArrayList<String> getBreakrules() {
		return breakrules;
	}
}
