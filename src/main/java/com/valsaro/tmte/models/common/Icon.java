/*
 * An icon's image URL and accessibility text, read from the JSON keys "url" and
 * "accessibilityValue". The parcel order is URL then accessibility value, and the writer and
 * reader keep it the same.
 */
package com.valsaro.tmte.models.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Icon implements Parcelable {

    @SerializedName("url")
    private String mURL;

    @SerializedName("accessibilityValue")
    private String mAccessibilityValue;

    /**
     * Protected, so only code in this package or a subclass can make an empty Icon; CTAButton in
     * the same package uses it for its default icon.
     */
    protected Icon() {}

    protected Icon(Parcel in) {
        mURL = in.readString();
        mAccessibilityValue = in.readString();
    }

    public String getAccessibilityValue() {
        return mAccessibilityValue;
    }

    public String getURL() {
        return mURL;
    }

    public void setAccessibilityValue(String accessibilityValue) {
        this.mAccessibilityValue = accessibilityValue;
    }

    public void setURL(String url) {
        this.mURL = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mURL);
        dest.writeString(mAccessibilityValue);
    }

    public static final Creator<Icon> CREATOR = new Creator<Icon>() {
        @Override
        public Icon createFromParcel(Parcel source) {
            return new Icon(source);
        }

        @Override
        public Icon[] newArray(int size) {
            return new Icon[size];
        }
    };
}
