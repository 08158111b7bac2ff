/*
 * Parcelable holder for a border's color string, corner radius and width, filled by Gson from
 * JSON. Attributes treats both ints as dp when it draws backgrounds.
 */
package com.valsaro.tmte.models.primermodal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Border implements Parcelable {

    @SerializedName("color") private String color;
    /**
     * The alternate key lets either corner_radius or cornerRadius fill this field. A missing key
     * leaves 0, meaning square corners.
     */
    @SerializedName(value = "corner_radius", alternate = "cornerRadius") private int cornerRadius;
    @SerializedName("width") private int width;

    public Border() {
    }

    public Border(String color, int cornerRadius, int width) {
        this.color = color;
        this.cornerRadius = cornerRadius;
        this.width = width;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor must read color, corner radius and width in this same order.
        // writeString and readString carry a null color through.
        dest.writeString(this.color);
        dest.writeInt(this.cornerRadius);
        dest.writeInt(this.width);
    }

    protected Border(Parcel in) {
        this.color = in.readString();
        this.cornerRadius = in.readInt();
        this.width = in.readInt();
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
}
