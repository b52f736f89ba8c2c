/*
 * Carries one batch of shop goods along with the strings first, count and finish, and implements
 * Parcelable through DTO. writeToParcel writes the three strings and then the goods list. The
 * Parcel constructor reads them back in that order. The goods list uses the typed-list format, so
 * every element must be a ShopGoodItem.
 */
package com.quarefen.energy.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ShopGoodDTO extends DTO {
	private String first;
	private String count;
	private String finish;
	private List<ShopGoodItem> goods;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.first);
		dest.writeString(this.count);
		dest.writeString(this.finish);
		// Each ShopGoodItem is written through its own writeToParcel with no class name, which
		// keeps the parcel compact but fixes the element type.
		dest.writeTypedList(this.goods);
	}

	public ShopGoodDTO() {
	}

	protected ShopGoodDTO(Parcel in) {
		this.first = in.readString();
		this.count = in.readString();
		this.finish = in.readString();
		// createTypedArrayList rebuilds the list through ShopGoodItem.CREATOR, matching the
		// untagged format written above.
		this.goods = in.createTypedArrayList(ShopGoodItem.CREATOR);
	}

	public static final Parcelable.Creator<ShopGoodDTO> CREATOR = new Parcelable.Creator<ShopGoodDTO>() {
		@Override
		public ShopGoodDTO createFromParcel(Parcel source) {
			return new ShopGoodDTO(source);
		}

		@Override
		public ShopGoodDTO[] newArray(int size) {
			return new ShopGoodDTO[size];
		}
	};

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

	public String getFinish() {
		return finish;
	}

	public void setFinish(String finish) {
		this.finish = finish;
	}

	public List<ShopGoodItem> getGoods() {
		return goods;
	}

	public void setGoods(List<ShopGoodItem> goods) {
		this.goods = goods;
	}

}
