/*
 * Holds the stored Do Not Sell state as four strings: a global setting, the date of that global
 * setting, a local setting and an eTag, which Gson maps to camel-case keys. Each field is parceled
 * with writeValue, which writes a type tag before each string, and is read back in the same order
 * with a String cast.
 */
package com.valsaro.tmte.models.donotsell;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * This class is to save data about do not sell settings
 */

public class DoNotSellModel implements Parcelable {

    @SerializedName("globalDoNotSellSetting")
    private String globalDoNotSellSetting;
    @SerializedName("globalDoNotSellSettingDate")
    private String globalDoNotSellSettingDate;
    @SerializedName("localDoNotSellSetting")
    private String localDoNotSellSetting;
    @SerializedName("eTag")
    private String eTag;

    public static final Creator<DoNotSellModel> CREATOR = new Creator<DoNotSellModel>() {
        @Override
        public DoNotSellModel createFromParcel(Parcel source) {return new DoNotSellModel(source);}

        @Override
        public DoNotSellModel[] newArray(int size) {return new DoNotSellModel[size];}
    };

    public DoNotSellModel() {
    }

    /**
     * Returns the same CREATOR instance that Parcel readers use.
     */
    public static Creator<DoNotSellModel> getCREATOR() {
        return CREATOR;
    }

    public String getGlobalDoNotSellSetting() {
        return globalDoNotSellSetting;
    }

    public String getGlobalDoNotSellSettingDate() {
        return globalDoNotSellSettingDate;
    }

    public String getLocalDoNotSellSetting() {
        return localDoNotSellSetting;
    }

    public String geteTag() {
        return eTag;
    }

    public void setGlobalDoNotSellSetting(String globalDoNotSellSetting) {
        this.globalDoNotSellSetting = globalDoNotSellSetting;
    }

    public void setGlobalDoNotSellSettingDate(String globalDoNotSellSettingDate) {
        this.globalDoNotSellSettingDate = globalDoNotSellSettingDate;
    }

    public void setLocalDoNotSellSetting(String localDoNotSellSetting) {
        this.localDoNotSellSetting = localDoNotSellSetting;
    }

    public void seteTag(String eTag) {
        this.eTag = eTag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue gives null strings their own marker, so each field round-trips null as null;
        // the order must match the Parcel constructor.
        dest.writeValue(this.globalDoNotSellSetting);
        dest.writeValue(this.globalDoNotSellSettingDate);
        dest.writeValue(this.localDoNotSellSetting);
        dest.writeValue(this.eTag);
    }

    protected DoNotSellModel(Parcel in) {
        // The cast holds because writeToParcel stored Strings at these positions; since all four
        // are Strings, a change of order on one side would swap values without any exception.
        this.globalDoNotSellSetting = (String) in.readValue(String.class.getClassLoader());
        this.globalDoNotSellSettingDate = (String) in.readValue(String.class.getClassLoader());
        this.localDoNotSellSetting = (String) in.readValue(String.class.getClassLoader());
        this.eTag = (String) in.readValue(String.class.getClassLoader());
    }
}
