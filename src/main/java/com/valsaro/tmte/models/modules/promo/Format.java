/*
 * Describes one media rendition by URL, device and resolution, as plain strings that Gson maps
 * from JSON and that Parcelable copies across components.
 */
package com.valsaro.tmte.models.modules.promo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Format implements Parcelable {
    @SerializedName("url")
    public String mUrl;

    @SerializedName("device")
    public String mDevice;

    @SerializedName("resolution")
    public String mResolution;


    /**
     * Gson can use this no-argument constructor. Every field stays null until it is set from JSON
     * or by a setter.
     */
    public Format() {
    }

    public String getDevice() {
        return mDevice;
    }

    public String getResolution() {
        return mResolution;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setDevice(String mDevice) {
        this.mDevice = mDevice;
    }

    public void setResolution(String mResolution) {
        this.mResolution = mResolution;
    }

    public void setUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings are written as url, device, resolution, and the Parcel constructor reads them
        // back in that order. A null field stays null because writeString and readString both
        // carry null.
        dest.writeString(this.mUrl);
        dest.writeString(this.mDevice);
        dest.writeString(this.mResolution);
    }

    protected Format(Parcel in) {
        this.mUrl = in.readString();
        this.mDevice = in.readString();
        this.mResolution = in.readString();
    }

    public static final Creator<Format> CREATOR = new Creator<Format>() {
        @Override
        public Format createFromParcel(Parcel source) {
            return new Format(source);
        }

        @Override
        public Format[] newArray(int size) {
            return new Format[size];
        }
    };
}
