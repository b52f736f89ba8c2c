/*
 * Carries a single string, interval, across Parcel boundaries through DTO. The value is kept as
 * text, and nothing here parses it into a number. writeToParcel and the Parcel constructor each
 * handle only this one field.
 */
package com.quarefen.energy.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class UpLoadPositionDTO extends DTO {
	private String interval;

	public String getInterval() {
		return interval;
	}

	public void setInterval(String interval) {
		this.interval = interval;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The parcel holds just this one string, so any new field must be added after it on both
		// the write side and the read side.
		dest.writeString(this.interval);
	}

	public UpLoadPositionDTO() {
	}

	protected UpLoadPositionDTO(Parcel in) {
		this.interval = in.readString();
	}

	public static final Parcelable.Creator<UpLoadPositionDTO> CREATOR = new Parcelable.Creator<UpLoadPositionDTO>() {
		@Override
		public UpLoadPositionDTO createFromParcel(Parcel source) {
			return new UpLoadPositionDTO(source);
		}

		@Override
		public UpLoadPositionDTO[] newArray(int size) {
			return new UpLoadPositionDTO[size];
		}
	};
}
