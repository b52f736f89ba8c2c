/*
 * Carries five battery status strings across Android Parcel boundaries. writeToParcel writes the
 * fields in a fixed order, and the Parcel constructor reads them back in that same order. Adding,
 * removing or reordering a field therefore means changing both methods together. CREATOR is the
 * entry point the framework calls to rebuild an instance through the protected constructor. The
 * no-arg constructor and the setters build instances by other routes.
 */
package com.quarefen.energy.dto;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用于获取电池状态
 */
public class BatteryStateDTO extends DTO {

    private String quantity;
    private String distance;
    private String incharge;
    private String span;
    private String charge_quantity;

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order quantity, distance, incharge, span, charge_quantity must match the reads in
        // the Parcel constructor. A mismatch silently puts values into the wrong fields.
        dest.writeString(this.quantity);
        dest.writeString(this.distance);
        dest.writeString(this.incharge);
        dest.writeString(this.span);
        dest.writeString(this.charge_quantity);

    }

    public BatteryStateDTO() {
    }

    /**
     * Reads are positional, so a change here must mirror writeToParcel exactly.
     */
    protected BatteryStateDTO(Parcel in) {
        this.quantity = in.readString();
        this.distance = in.readString();
        this.incharge = in.readString();
        this.span = in.readString();
        this.charge_quantity = in.readString();

    }

    /**
     * Android looks up this static field by its exact name, CREATOR, to turn a parcel back into an
     * object.
     */
    public static final Parcelable.Creator<BatteryStateDTO> CREATOR = new Parcelable.Creator<BatteryStateDTO>() {
        @Override
        public BatteryStateDTO createFromParcel(Parcel source) {
            return new BatteryStateDTO(source);
        }

        @Override
        public BatteryStateDTO[] newArray(int size) {
            return new BatteryStateDTO[size];
        }
    };

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getIncharge() {
        return incharge;
    }

    public void setIncharge(String incharge) {
        this.incharge = incharge;
    }

    public String getSpan() {
        return span;
    }

    public void setSpan(String span) {
        this.span = span;
    }

    public String getCharge_quantity() {
        return charge_quantity;
    }

    public void setCharge_quantity(String charge_quantity) {
        this.charge_quantity = charge_quantity;
    }

}
