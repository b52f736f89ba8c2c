/*
 * Carries one string, postid, across Parcel boundaries through DTO. The class has no getter or
 * setter, so postid gets a value only from the Parcel constructor. An instance made with the
 * no-arg constructor keeps postid null.
 */
package com.quarefen.energy.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class SharePictureDTO extends DTO {
	
	private String postid;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The only field, so the parcel holds exactly one string.
		dest.writeString(this.postid);
		
	}

	public SharePictureDTO() {
	}

	protected SharePictureDTO(Parcel in) {
		this.postid = in.readString();
		
	}

	public static final Parcelable.Creator<SharePictureDTO> CREATOR = new Parcelable.Creator<SharePictureDTO>() {
		@Override
		public SharePictureDTO createFromParcel(Parcel source) {
			return new SharePictureDTO(source);
		}

		@Override
		public SharePictureDTO[] newArray(int size) {
			return new SharePictureDTO[size];
		}
	};

}
