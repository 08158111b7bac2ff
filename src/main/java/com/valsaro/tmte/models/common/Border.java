/*
 * Border settings for a style: a color string plus a corner radius and a width held as whole
 * numbers. Gson maps the JSON keys to the m-prefixed fields, and the parcel methods write and read
 * color, radius and width in that order. Style in this package uses this type.
 */
package com.valsaro.tmte.models.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Border implements Parcelable {

    @SerializedName("color")
    private String mColor;

    /**
     * Held as an int, so a missing key leaves 0; the same holds for the width.
     */
    @SerializedName("cornerRadius")
    private int mCornerRadius;

    @SerializedName("width")
    private int mWidth;

    public Border() {}

    /**
     * Reads color, radius and width in the order writeToParcel writes them; the two ints would
     * swap silently if reordered.
     */
    protected Border(Parcel in) {
        mColor = in.readString();
        mCornerRadius = in.readInt();
        mWidth = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mColor);
        dest.writeInt(mCornerRadius);
        dest.writeInt(mWidth);
    }

    public static final Parcelable.Creator<Border> CREATOR = new Parcelable.Creator<Border>() {
        @Override
        public Border createFromParcel(Parcel source) {
            return new Border(source);
        }

        @Override
        public Border[] newArray(int size) {
            return new Border[size];
        }
    };

    public String getColor() {
        return mColor;
    }

    public int getCornerRadius() {
        return mCornerRadius;
    }

    public int getWidth() {
        return mWidth;
    }

    /**
     * Returns the same static CREATOR, giving access to it through an instance.
     */
    public Parcelable.Creator<Border> getCREATOR() {
        return CREATOR;
    }

    public void setColor(String color) {
        this.mColor = color;
    }

    public void setCornerRadius(int cornerRadius) {
        this.mCornerRadius = cornerRadius;
    }

    public void setWidth(int width) {
        this.mWidth = width;
    }
}
