/*
 * Holds a push message's title, text and photo url list and flattens them into a Parcel in the
 * order the protected constructor reads them.
 */
package com.quarefen.energy.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 推送消息：PustDTO 以 CREATOR 读取，由 Intent 传递
 */
public class PushItem extends DTO {

	private String title;
	private String content;
	private List<String> photourl;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.title);
		dest.writeString(this.content);
		dest.writeStringList(this.photourl);
	}

	public PushItem() {
	}

	/**
	 * Reads in the same order as writeToParcel.
	 */
	protected PushItem(Parcel in) {
		this.title = in.readString();
		this.content = in.readString();
		// Whatever List type was written, the value read back is an ArrayList, or null when null
		// was written.
		this.photourl = in.createStringArrayList();
	}

	public static final Parcelable.Creator<PushItem> CREATOR = new Parcelable.Creator<PushItem>() {
		@Override
		public PushItem createFromParcel(Parcel source) {
			return new PushItem(source);
		}

		@Override
		public PushItem[] newArray(int size) {
			return new PushItem[size];
		}
	};

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public List<String> getPhotourl() {
		return photourl;
	}
}
