/*
 * A font family name and point size, from JSON or a Parcel. A size of 0, which is what a missing
 * key leaves, is reported as 16 by getSize, while the stored value travels through the parcel
 * unchanged.
 */
package com.valsaro.tmte.models.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Font implements Parcelable {

    @SerializedName("family")
    private String mFamily;

    @SerializedName("size")
    private int mSize;

    public Font() {}

    public Font(String family, int size) {
        this.mFamily = family;
        this.mSize = size;
    }

    public String getFamily() {
        return mFamily;
    }

    public int getSize() {
        // Example: JSON without "size" leaves mSize at 0, so this returns 16; a set size of 20 is
        // returned as 20. Negative values pass through as they are.
        if (mSize == 0) return 16;
        return mSize;
    }

    public void setFamily(String family) {
        this.mFamily = family;
    }

    public void setSize(int size) {
        this.mSize = size;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mFamily);
        // Writes the stored size, not getSize, so a 0 stays 0 after a round trip and is still
        // reported as 16.
        dest.writeInt(this.mSize);
    }

    protected Font(Parcel in) {
        this.mFamily = in.readString();
        this.mSize = in.readInt();
    }

    public static final Creator<Font> CREATOR = new Creator<Font>() {
        @Override
        public Font createFromParcel(Parcel source) {
            return new Font(source);
        }

        @Override
        public Font[] newArray(int size) {
            return new Font[size];
        }
    };
}
