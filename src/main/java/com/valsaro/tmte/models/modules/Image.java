package com.valsaro.tmte.models.modules;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * An image of a module: where it is loaded from and how it is described.
 */
public class Image implements Parcelable {

    @SerializedName("location")
    private String location;

    @SerializedName("url")
    private String url;

    @SerializedName("size")
    private String size;

    @SerializedName("accessibilityValue")
    private String accessibilityValue;

    public Image() {
    }

    protected Image(Parcel in) {
        location = in.readString();
        url = in.readString();
        size = in.readString();
        accessibilityValue = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(location);
        dest.writeString(url);
        dest.writeString(size);
        dest.writeString(accessibilityValue);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getAccessibilityValue() {
        return accessibilityValue;
    }

    public void setAccessibilityValue(String accessibilityValue) {
        this.accessibilityValue = accessibilityValue;
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}
