/*
 * Pairs a reward's ItemMetaData with its WalletZones and carries both as a Parcelable. Neither
 * field has a @SerializedName, unlike the other models here. Each getter falls back to a new empty
 * object without storing it.
 */
package com.valsaro.tmte.models.wallet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Model class for MyStuffData.
 */

public class MyStuffData implements Parcelable {

    public MyStuffData() {
    }

    public ItemMetaData mItemMetaData;

    public WalletZones mWalletZones;

    /**
     * While the field is null, each call returns a different empty ItemMetaData, so two calls
     * never give the same object.
     */
    public ItemMetaData getItemMetaData() {
        if(this.mItemMetaData == null) {
            return new ItemMetaData();
        }

        return this.mItemMetaData;
    }

    public WalletZones getWalletZones() {
        if(this.mWalletZones == null) {
            return new WalletZones();
        }
        return this.mWalletZones;
    }

    public void setItemMetaData(ItemMetaData mItemMetaData) {
        this.mItemMetaData = mItemMetaData;
    }

    public void setWalletZones(WalletZones mWalletZones) {
        this.mWalletZones = mWalletZones;
    }

    @Override
    public String toString() {
        return "MyStuffData{" +
                "mWalletZones=" + mWalletZones +
                ", mItemMetaData=" + mItemMetaData +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the zones before the metadata, the reverse of the field declarations; the parcel
     * constructor follows this write order, not the declaration order.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.mWalletZones, i);
        parcel.writeParcelable(this.mItemMetaData, i);
    }

    protected MyStuffData(Parcel parcel) {
        this.mWalletZones = parcel.readParcelable(WalletZones.class.getClassLoader());
        this.mItemMetaData = parcel.readParcelable(ItemMetaData.class.getClassLoader());
    }

    public static final Creator<MyStuffData> CREATOR = new Creator<MyStuffData>() {
        @Override
        public MyStuffData createFromParcel(Parcel parcel) {
            return new MyStuffData(parcel);
        }

        @Override
        public MyStuffData[] newArray(int size) {
            return new MyStuffData[size];
        }
    };
}
