/*
 * A call-to-action button: label text, an icon, text attributes and a location string, filled from
 * JSON by Gson. The getters for value, icon and attributes never return null; they substitute an
 * empty string or a new default object. The parcel form carries the value and the location, in
 * that order.
 */
package com.valsaro.tmte.models.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CTAButton implements Parcelable {

    @SerializedName("value")
    private String mValue;

    @SerializedName("icon")
    private Icon mIcon;

    @SerializedName("attributes")
    private Attributes mAttributes;

    @SerializedName("location")
    private String mLocation;

    /**
     * Reads value then location to match writeToParcel. The icon and attributes stay null here, so
     * their getters hand back defaults.
     */
    protected CTAButton(Parcel in) {
        mValue = in.readString();
        mLocation = in.readString();
    }

    /**
     * An unset label comes back as "" so it can be shown directly.
     */
    public String getValue() {
        if (mValue == null)
            return "";
        return mValue;
    }

    public Icon getIcon() {
        // Uses Icon's protected constructor, which is reachable because both classes share a
        // package; the new Icon is not stored.
        if (mIcon == null)
            return new Icon();
        return mIcon;
    }

    public Attributes getAttributes() {
        // Returns a fresh Attributes each time, whose own getters in turn give black text and a
        // default font.
        if (mAttributes == null)
            return new Attributes();
        return mAttributes;
    }

    public String getLocation() {
        return mLocation;
    }

    public void setValue(String value) {
        this.mValue = value;
    }

    public void setIcon(Icon icon) {
        this.mIcon = icon;
    }

    public void setAttributes(Attributes attributes) {
        this.mAttributes = attributes;
    }

    public void setLocation(String location) {
        this.mLocation = location;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mValue);
        dest.writeString(mLocation);
    }

    public static final Parcelable.Creator<CTAButton> CREATOR = new Parcelable.Creator<CTAButton>() {
        @Override
        public CTAButton createFromParcel(Parcel source) {
            return new CTAButton(source);
        }

        @Override
        public CTAButton[] newArray(int size) {
            return new CTAButton[size];
        }
    };
}
