/*
 * Uses the same JSON keys and parcel order as Icon, URL then accessibility text, but it is a
 * separate type with no no-argument constructor, so instances come from Gson or the CREATOR.
 */
package com.valsaro.tmte.models.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class IconTitle implements Parcelable {

    @SerializedName("url")
    private String mUrl;

    @SerializedName("accessibilityValue")
    private String mAccessibilityValue;

    /**
     * Reads in writeToParcel's order; both fields are strings, so a mismatch would swap them
     * silently.
     */
    protected IconTitle(Parcel in) {
        mUrl = in.readString();
        mAccessibilityValue = in.readString();
    }

    public String getAccessibilityValue() {
        return mAccessibilityValue;
    }

    /**
     * Returns null when the JSON has no "url" key; unlike some getters in this package, it
     * supplies no default.
     */
    public String getUrl() {
        return mUrl;
    }

    public void setAccessibilityValue(String accessibilityValue) {
        this.mAccessibilityValue = accessibilityValue;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mUrl);
        dest.writeString(mAccessibilityValue);
    }

    public static final Parcelable.Creator<IconTitle> CREATOR = new Parcelable.Creator<IconTitle>() {
        @Override
        public IconTitle createFromParcel(Parcel source) {
            return new IconTitle(source);
        }

        @Override
        public IconTitle[] newArray(int size) {
            return new IconTitle[size];
        }
    };
}
