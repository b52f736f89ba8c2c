/*
 * Holds a user account record: a numeric id, profile strings, credit and balance counts, bank and
 * address text, and a token string. It implements Parcelable directly. The boxed id, credits and
 * remainingBalance go through writeValue and readValue, so a null number survives the round trip.
 * The strings go through writeString and readString. The write and read sequences must line up
 * field by field. toString prints all ten fields.
 */
package com.quarefen.energy.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class SellerUserDTO  implements Parcelable{
    private Long id;
    private String username;
    private String realname;
    private String email;
    private String avatar;
    private Integer credits;
    private Integer remainingBalance;
    private String bankInfo;
    private String addresses;
    private String tokenKey;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before the value, so a null Long is kept as null instead of
        // failing the way unboxing would.
        dest.writeValue(this.id);
        dest.writeString(this.username);
        dest.writeString(this.realname);
        dest.writeString(this.email);
        dest.writeString(this.avatar);
        dest.writeValue(this.credits);
        dest.writeValue(this.remainingBalance);
        dest.writeString(this.bankInfo);
        dest.writeString(this.addresses);
        dest.writeString(this.tokenKey);
    }

    public SellerUserDTO() {
    }

    protected SellerUserDTO(Parcel in) {
        // readValue returns Object, so the cast must match the type written. The class loader
        // argument matters only for types that need one.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.username = in.readString();
        this.realname = in.readString();
        this.email = in.readString();
        this.avatar = in.readString();
        // Credits and remainingBalance sit between avatar and bankInfo in both sequences; moving
        // one side alone shifts every later string.
        this.credits = (Integer) in.readValue(Integer.class.getClassLoader());
        this.remainingBalance = (Integer) in.readValue(Integer.class.getClassLoader());
        this.bankInfo = in.readString();
        this.addresses = in.readString();
        this.tokenKey = in.readString();
    }

    public static final Parcelable.Creator<SellerUserDTO> CREATOR = new Parcelable.Creator<SellerUserDTO>() {
        public SellerUserDTO createFromParcel(Parcel source) {
            return new SellerUserDTO(source);
        }

        public SellerUserDTO[] newArray(int size) {
            return new SellerUserDTO[size];
        }
    };

    @Override
    public String toString() {
        return "SellerUserDTO{" +
                "id=" + id +
                ", username='" + username + '\'' +
                ", realname='" + realname + '\'' +
                ", email='" + email + '\'' +
                ", avatar='" + avatar + '\'' +
                ", credits=" + credits +
                ", remainingBalance=" + remainingBalance +
                ", bankInfo='" + bankInfo + '\'' +
                ", addresses='" + addresses + '\'' +
                ", tokenKey='" + tokenKey + '\'' +
                '}';
    }
}
