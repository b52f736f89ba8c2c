/*
 * Holds one nearby user as four strings and can be flattened into a Parcel so it can travel in an
 * Intent. writeToParcel and the Parcel constructor must handle the fields in the same order,
 * because a Parcel stores values by position only: a new field has to be added at the same place
 * in both.
 */
package com.quarefen.energy.dto;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 车友：由 Intent 传给 UserInfoActivity
 */
public class FriendMessageDTO extends DTO {

	private String userid;
	private String headurl;
	private String nickname;
	private String distance;

	@Override
	public int describeContents() {
		// 0 means none of the written contents is a file descriptor.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.userid);
		dest.writeString(this.headurl);
		dest.writeString(this.nickname);
		dest.writeString(this.distance);
	}

	public FriendMessageDTO() {
	}

	/**
	 * Reads in the same order as writeToParcel.
	 */
	protected FriendMessageDTO(Parcel in) {
		this.userid = in.readString();
		this.headurl = in.readString();
		this.nickname = in.readString();
		this.distance = in.readString();
	}

	/**
	 * The platform looks up this static CREATOR to rebuild instances; newArray supplies typed
	 * arrays when an array of them is read.
	 */
	public static final Parcelable.Creator<FriendMessageDTO> CREATOR = new Parcelable.Creator<FriendMessageDTO>() {
		@Override
		public FriendMessageDTO createFromParcel(Parcel source) {
			return new FriendMessageDTO(source);
		}

		@Override
		public FriendMessageDTO[] newArray(int size) {
			return new FriendMessageDTO[size];
		}
	};

	public String getUserid() {
		return userid;
	}

	public String getHeadurl() {
		return headurl;
	}

	public String getNickname() {
		return nickname;
	}

	public String getDistance() {
		return distance;
	}
}
