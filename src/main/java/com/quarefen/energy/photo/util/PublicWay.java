/*
 * Holds two public static values shared across the app: num, set to 9, and activityList, one
 * ArrayList of Activity that any code can read or change.
 */
package com.quarefen.energy.photo.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class PublicWay
{
	public static int num = 9;
	public static List<Activity> activityList = new ArrayList<Activity>();
}
