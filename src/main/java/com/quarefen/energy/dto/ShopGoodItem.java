/*
 * Holds a recommended good's shop name, text and star value as strings and flattens them into a
 * Parcel in a fixed order.
 */
package com.quarefen.energy.dto;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 推荐商品：ShopGoodDTO 以 CREATOR 读取
 */
public class ShopGoodItem extends DTO {

	private String shopname;
	private String content;
	private String star;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.shopname);
		dest.writeString(this.content);
		dest.writeString(this.star);
	}

	public ShopGoodItem() {
	}

	/**
	 * Reads in the same order as writeToParcel.
	 */
	protected ShopGoodItem(Parcel in) {
		// All three values are strings, so reading them in a different order would not fail; each
		// value would simply land in another field.
		this.shopname = in.readString();
		this.content = in.readString();
		this.star = in.readString();
	}

	public static final Parcelable.Creator<ShopGoodItem> CREATOR = new Parcelable.Creator<ShopGoodItem>() {
		@Override
		public ShopGoodItem createFromParcel(Parcel source) {
			return new ShopGoodItem(source);
		}

		@Override
		public ShopGoodItem[] newArray(int size) {
			return new ShopGoodItem[size];
		}
	};

	public String getShopname() {
		return shopname;
	}

	public String getContent() {
		return content;
	}

	public String getStar() {
		return star;
	}
}
