/*
 * Holds a charging pile's address and coordinates and flattens them into a Parcel in a fixed order
 * that the protected constructor reads back.
 */
package com.quarefen.energy.dto;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 充电桩：经 Bundle 传递，ChargingPileDTO 以 readList 读取
 */
public class PileItem extends DTO {

	private String address;
	/**
	 * Latitude and longitude stay strings, so parsing them to numbers is left to whoever reads
	 * them.
	 */
	private String latitude;
	private String longitude;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.address);
		dest.writeString(this.latitude);
		dest.writeString(this.longitude);
	}

	public PileItem() {
	}

	/**
	 * Reads in the same order as writeToParcel.
	 */
	protected PileItem(Parcel in) {
		this.address = in.readString();
		this.latitude = in.readString();
		this.longitude = in.readString();
	}

	/**
	 * Must stay public, static and named CREATOR, because the platform finds it by that name when
	 * unparcelling.
	 */
	public static final Parcelable.Creator<PileItem> CREATOR = new Parcelable.Creator<PileItem>() {
		@Override
		public PileItem createFromParcel(Parcel source) {
			return new PileItem(source);
		}

		@Override
		public PileItem[] newArray(int size) {
			return new PileItem[size];
		}
	};

	public String getAddress() {
		return address;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}
}
