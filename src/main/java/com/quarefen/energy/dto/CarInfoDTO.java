/*
 * Holds vehicle and owner details as eleven strings and implements Parcelable directly rather than
 * through DTO. writeToParcel and the Parcel constructor walk the fields in the same order:
 * plateno, ownername, identity, phone, brand, cartype, engineno, frameno, kilometer, purchaseday,
 * checkday. Only these two methods must agree on that order; the getters and setters can appear in
 * any order. CREATOR rebuilds instances from a parcel, and the no-arg constructor plus setters
 * fill them by hand.
 */
package com.quarefen.energy.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class CarInfoDTO implements Parcelable {

	private String plateno;
	private String ownername;
	private String identity;
	private String phone;
	private String brand;
	private String cartype;
	private String engineno;
	private String frameno;
	private String kilometer;
	private String purchaseday;
	private String checkday;
	
	/**
	 * Returns zero because no field holds a file descriptor.
	 */
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		// Each field is written as a plain string, and null stays null. The write sequence must
		// stay identical to the read sequence below, or every later field shifts by one.
		dest.writeString(this.plateno);
		dest.writeString(this.ownername);
		dest.writeString(this.identity);
		dest.writeString(this.phone);
		dest.writeString(this.brand);
		dest.writeString(this.cartype);
		dest.writeString(this.engineno);
		dest.writeString(this.frameno);
		dest.writeString(this.kilometer);
		dest.writeString(this.purchaseday);
		dest.writeString(this.checkday);
	}

	public CarInfoDTO() {
	}

	protected CarInfoDTO(Parcel in) {
		// Reads in exactly the order writeToParcel wrote. Adding a field means inserting it at the
		// same position in both methods.
		this.plateno = in.readString();
		this.ownername = in.readString();
		this.identity = in.readString();
		this.phone = in.readString();
		this.brand = in.readString();
		this.cartype = in.readString();
		this.engineno = in.readString();
		this.frameno = in.readString();
		this.kilometer = in.readString();
		this.purchaseday = in.readString();
		this.checkday = in.readString();
	}

	/**
	 * The framework looks this field up by name when it needs to rebuild a CarInfoDTO or an array
	 * of them.
	 */
	public static final Parcelable.Creator<CarInfoDTO> CREATOR = new Parcelable.Creator<CarInfoDTO>() {
		public CarInfoDTO createFromParcel(Parcel source) {
			return new CarInfoDTO(source);
		}

		public CarInfoDTO[] newArray(int size) {
			return new CarInfoDTO[size];
		}
	};

	public String getPlateno() {
		return plateno;
	}

	public void setPlateno(String plateno) {
		this.plateno = plateno;
	}

	public String getOwnername() {
		return ownername;
	}

	public void setOwnername(String ownername) {
		this.ownername = ownername;
	}

	public String getIdentity() {
		return identity;
	}

	public void setIdentity(String identity) {
		this.identity = identity;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getCartype() {
		return cartype;
	}

	public void setCartype(String cartype) {
		this.cartype = cartype;
	}

	public String getKilometer() {
		return kilometer;
	}

	public void setKilometer(String kilometer) {
		this.kilometer = kilometer;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getEngineno() {
		return engineno;
	}

	public void setEngineno(String engineno) {
		this.engineno = engineno;
	}

	public String getFrameno() {
		return frameno;
	}

	public void setFrameno(String frameno) {
		this.frameno = frameno;
	}

	public String getPurchaseday() {
		return purchaseday;
	}

	public void setPurchaseday(String purchaseday) {
		this.purchaseday = purchaseday;
	}

	public String getCheckday() {
		return checkday;
	}

	public void setCheckday(String checkday) {
		this.checkday = checkday;
	}

}
