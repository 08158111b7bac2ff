/*
 * Settings for a close control: a tint color and a location string, both read from JSON by Gson.
 * The parcel methods write and read the tint color first, then the location, and must keep that
 * order because both are plain strings.
 */
package com.valsaro.tmte.models.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The only constructor is the protected Parcel one, so instances come from Gson or the CREATOR.
 */
public class CloseCTA implements Parcelable {

    @SerializedName("tintColor")
    private String mTintColor;

    @SerializedName("location")
    private String mLocation;

    protected CloseCTA(Parcel in) {
        // The order matches writeToParcel; reversing it would swap the two values without any
        // error.
        mTintColor = in.readString();
        mLocation = in.readString();
    }

    public String getLocation() {
        return mLocation;
    }

    public String getTintColor() {
        return mTintColor;
    }

    public void setLocation(String location) {
        this.mLocation = location;
    }

    public void setTintColor(String tintColor) {
        this.mTintColor = tintColor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTintColor);
        dest.writeString(mLocation);
    }

    public static final Parcelable.Creator<CloseCTA> CREATOR = new Parcelable.Creator<CloseCTA>() {
        @Override
        public CloseCTA createFromParcel(Parcel source) {
            return new CloseCTA(source);
        }

        @Override
        public CloseCTA[] newArray(int size) {
            return new CloseCTA[size];
        }
    };
}
