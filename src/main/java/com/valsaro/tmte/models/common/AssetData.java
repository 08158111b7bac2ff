/*
 * Describes where an asset comes from and how to present it: a URL, accessibility text, a location
 * string and a Size. Gson fills it from JSON and accepts camelCase for the accessibility key. The
 * parcel methods copy the four fields in a fixed order of url, accessibility value, location,
 * size, with Size carried as a nested Parcelable.
 */
package com.valsaro.tmte.models.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AssetData implements Parcelable {

    @SerializedName("url")
    @Expose
    private String url;
    /**
     * Gson reads either "accessibility_value" or "accessibilityValue"; when writing JSON it uses
     * the first.
     */
    @SerializedName(value = "accessibility_value", alternate = {"accessibilityValue"})
    @Expose
    private String accessibilityValue;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("size")
    @Expose
    private Size size;

    public AssetData() {
    }

    public String getAccessibilityValue() {
        return accessibilityValue;
    }

    public void setAccessibilityValue(String accessibilityValue) {
        this.accessibilityValue = accessibilityValue;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public Size getSize() {
        return size;
    }

    public void setSize(Size size) {
        this.size = size;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.accessibilityValue);
        dest.writeString(this.location);
        dest.writeParcelable(this.size, flags);
    }

    public AssetData(String url, String accessibilityValue, Size size) {
        this.url = url;
        this.location = location;
        this.accessibilityValue = accessibilityValue;
        this.size = size;
    }

    /**
     * Reads in the exact order writeToParcel wrote. The three strings have no markers, so swapping
     * two reads would silently put, for example, the location into the accessibility field.
     */
    protected AssetData(Parcel in) {
        this.url = in.readString();
        this.accessibilityValue = in.readString();
        this.location = in.readString();
        // Size is read with its own class loader so its CREATOR can be found; it stays null if
        // null was written.
        this.size = in.readParcelable(Size.class.getClassLoader());
    }

    public static final Creator<AssetData> CREATOR = new Creator<AssetData>() {
        @Override
        public AssetData createFromParcel(Parcel source) {
            return new AssetData(source);
        }

        @Override
        public AssetData[] newArray(int size) {
            return new AssetData[size];
        }
    };
}
