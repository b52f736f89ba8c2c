/*
 * Holds one post (id, text, praise count, author nickname and avatar, and a list of photo urls)
 * and flattens it into a Parcel in a fixed order that the protected constructor reads back.
 */
package com.quarefen.energy.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 动态：由 Intent 传给详情页
 */
public class PostItem extends DTO {

	private String postid;
	private String message;
	private String praises;
	private String headurl;
	private String nickname;
	private ArrayList<String> photourl;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.postid);
		dest.writeString(this.message);
		dest.writeString(this.praises);
		dest.writeString(this.headurl);
		dest.writeString(this.nickname);
		// writeStringList writes a length first, or -1 for a null list, and createStringArrayList
		// turns -1 back into null, so a post with no photo list comes back as null rather than as
		// an empty list.
		dest.writeStringList(this.photourl);
	}

	public PostItem() {
	}

	/**
	 * Reads in the same order as writeToParcel.
	 */
	protected PostItem(Parcel in) {
		this.postid = in.readString();
		this.message = in.readString();
		this.praises = in.readString();
		this.headurl = in.readString();
		this.nickname = in.readString();
		this.photourl = in.createStringArrayList();
	}

	public static final Parcelable.Creator<PostItem> CREATOR = new Parcelable.Creator<PostItem>() {
		@Override
		public PostItem createFromParcel(Parcel source) {
			return new PostItem(source);
		}

		@Override
		public PostItem[] newArray(int size) {
			return new PostItem[size];
		}
	};

	public String getPostid() {
		return postid;
	}

	public String getMessage() {
		return message;
	}

	public String getPraises() {
		return praises;
	}

	/**
	 * The only setter, so the praise count is the one value that can change after the item is
	 * built or unparcelled.
	 */
	public void setPraises(String praises) {
		this.praises = praises;
	}

	public String getHeadurl() {
		return headurl;
	}

	public String getNickname() {
		return nickname;
	}

	public ArrayList<String> getPhotourl() {
		return photourl;
	}
}
