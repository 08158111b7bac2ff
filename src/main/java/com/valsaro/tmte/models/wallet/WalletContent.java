/*
 * Extends BaseContent with the zones object from the JSON key zones, and parcels that object after
 * the base content.
 */
package com.valsaro.tmte.models.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsaro.tmte.models.BaseContent;

import com.google.gson.annotations.SerializedName;

public class WalletContent extends BaseContent {

    @SerializedName("zones")
    public WalletZones zones;

    public WalletContent() {
    }

    public WalletZones getZones() {
        // When zones is missing, each call returns a new empty WalletZones and the field is left
        // null.
        return zones == null ? new WalletZones() : zones;
    }

    public static final Parcelable.Creator<WalletContent> CREATOR = new Parcelable.Creator<WalletContent>() {
        @Override
        public WalletContent createFromParcel(Parcel in) {
            return new WalletContent(in);
        }

        @Override
        public WalletContent[] newArray(int size) {
            return new WalletContent[size];
        }
    };

    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeParcelable(zones, flags);
    }

    protected WalletContent(Parcel in) {
        // super(in) must consume exactly what super.writeToParcel wrote, so that the zones read
        // lines up with its write.
        super(in);
        this.zones = in.readParcelable(WalletZones.class.getClassLoader());

    }
}
