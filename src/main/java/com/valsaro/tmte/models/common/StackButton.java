/*
 * Holds one button entry that Gson fills from the "attributes", "value" and "location" JSON keys,
 * and lets it cross Android components as a Parcelable. Going out, writeToParcel writes value and
 * location as two strings. Coming back, CREATOR hands the parcel to the protected constructor,
 * which reads them in the same order.
 */
package com.valsaro.tmte.models.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class StackButton implements Parcelable {

    @SerializedName("attributes")
    private Attributes mAttributes;
    @SerializedName("value")
    private String mValue;
    @SerializedName("location")
    private String mLocation;
    /**
     * Android finds this static field by name to rebuild instances; newArray returns an array of
     * nulls of the requested size.
     */
    public static final Parcelable.Creator<StackButton> CREATOR = new Parcelable.Creator<StackButton>() {
        public StackButton createFromParcel(Parcel in) {
            return new StackButton(in);
        }
        public StackButton[] newArray(int size) {
            return new StackButton[size];
        }
    };

    /**
     * Reads value first, then location, matching writeToParcel; swapping either side would swap
     * the two strings.
     */
    protected StackButton(Parcel in) {
        this.mValue = in.readString();
        this.mLocation = in.readString();
    }

    public Attributes getAttributes() {
        return mAttributes;
    }

    public String getLocation() {
        return mLocation;
    }

    public String getValue() {
        return mValue;
    }

    public void setAttributes(Attributes attributes) {
        mAttributes = attributes;
    }

    public void setLocation(String location) {
        mLocation = location;
    }

    public void setValue(String value) {
        mValue = value;
    }

    /**
     * Zero marks the parcel as holding no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mValue);
        dest.writeString(this.mLocation);
    }

}
