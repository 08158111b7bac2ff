/*
 * Holds an asset's type string and its AssetData, filled from JSON by Gson or rebuilt from a
 * Parcel. writeToParcel and the Parcel constructor must keep the same order: the type first, then
 * the nested AssetData. AssetData is written and read through its own parcel methods.
 */
package com.valsaro.tmte.models.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Asset implements Parcelable {

    @SerializedName("type")
    @Expose
    private String type;
    /**
     * Gson reads either the snake_case key or the camelCase alternate; when writing JSON it uses
     * the snake_case name.
     */
    @SerializedName(value = "asset_data", alternate = {"assetData"})
    @Expose
    private AssetData assetData;

    public Asset() {
    }

    public AssetData getAssetData() {
        return assetData;
    }

    public void setAssetData(AssetData assetData) {
        this.assetData = assetData;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeParcelable(this.assetData, flags);
    }

    public Asset(String type, String id, AssetData assetData) {
        this.type = type;
        this.assetData = assetData;
    }

    protected Asset(Parcel in) {
        this.type = in.readString();
        // Passing AssetData's class loader lets readParcelable find AssetData's CREATOR; a null
        // written by writeToParcel reads back as null.
        this.assetData = in.readParcelable(AssetData.class.getClassLoader());
    }

    public static final Creator<Asset> CREATOR = new Creator<Asset>() {
        @Override
        public Asset createFromParcel(Parcel source) {
            return new Asset(source);
        }

        @Override
        public Asset[] newArray(int size) {
            return new Asset[size];
        }
    };
}
