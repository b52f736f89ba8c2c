/*
 * Carries one batch of PushItem entries along with the strings first, count and finished, and
 * implements Parcelable through DTO. The list travels with writeTypedList and
 * createTypedArrayList, which store no per-element class names. Both sides therefore have to agree
 * that every element is a PushItem. The three strings are written before the list and must be read
 * back in the same order.
 */
package com.quarefen.energy.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PustDTO extends DTO {
	private String first;
	private String count;
	private String finished;
	private List<PushItem> push;

	public String getFirst() {
		return first;
	}

	public void setFirst(String first) {
		this.first = first;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getFinished() {
		return finished;
	}

	public void setFinished(String finished) {
		this.finished = finished;
	}

	public List<PushItem> getPush() {
		return push;
	}

	public void setPush(List<PushItem> push) {
		this.push = push;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.first);
		dest.writeString(this.count);
		dest.writeString(this.finished);
		// writeTypedList writes each element through its own writeToParcel without a type tag, so
		// the reader must know the element type in advance.
		dest.writeTypedList(this.push);
	}

	public PustDTO() {
	}

	protected PustDTO(Parcel in) {
		this.first = in.readString();
		this.count = in.readString();
		this.finished = in.readString();
		// Builds a new list by passing each element to PushItem.CREATOR, which matches the
		// untagged writeTypedList format.
		this.push = in.createTypedArrayList(PushItem.CREATOR);
	}

	public static final Parcelable.Creator<PustDTO> CREATOR = new Parcelable.Creator<PustDTO>() {
		@Override
		public PustDTO createFromParcel(Parcel source) {
			return new PustDTO(source);
		}

		@Override
		public PustDTO[] newArray(int size) {
			return new PustDTO[size];
		}
	};
}
