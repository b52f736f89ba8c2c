/*
 * Carries one batch of charging pile entries: three strings (first, count, finished) and a list of
 * PileItem objects. It implements Parcelable directly. The list is written with writeList, which
 * stores each element's type so it can be rebuilt with PileItem's class loader. writeToParcel and
 * the Parcel constructor must keep the same field order.
 */
package com.quarefen.energy.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ChargingPileDTO implements Parcelable {
	private String first;
	private String count;
	private String finished;
	private List<PileItem> piles;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.first);
		dest.writeString(this.count);
		dest.writeString(this.finished);
		// writeList records type information for each element, so the matching read needs a class
		// loader that can find PileItem.
		dest.writeList(this.piles);
	}

	public ChargingPileDTO() {
	}

	protected ChargingPileDTO(Parcel in) {
		this.first = in.readString();
		this.count = in.readString();
		this.finished = in.readString();
		// readList appends into an existing list rather than returning one, so the list has to be
		// allocated before the read.
		this.piles = new ArrayList<PileItem>();
		in.readList(this.piles, PileItem.class.getClassLoader());
	}

	public String getFirst() {
		return first;
	}

	public void setFirst(String first) {
		this.first = first;
	}

	public String getFinished() {
		return finished;
	}

	public void setFinished(String finished) {
		this.finished = finished;
	}

	public List<PileItem> getPiles() {
		return piles;
	}

	public void setPiles(List<PileItem> piles) {
		this.piles = piles;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public static final Parcelable.Creator<ChargingPileDTO> CREATOR = new Parcelable.Creator<ChargingPileDTO>() {
		@Override
		public ChargingPileDTO createFromParcel(Parcel source) {
			return new ChargingPileDTO(source);
		}

		@Override
		public ChargingPileDTO[] newArray(int size) {
			return new ChargingPileDTO[size];
		}
	};
}
