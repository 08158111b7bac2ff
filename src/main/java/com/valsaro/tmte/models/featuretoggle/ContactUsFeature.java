/*
 * Holds two visibility flags for contact-us: the section itself and, under the JSON key
 * android_call, a call option. Both default to false and travel through Parcels as nullable
 * Boolean values, visible first and call second.
 */
package com.valsaro.tmte.models.featuretoggle;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Holds feature flag for Contact Us feature
 */
public class ContactUsFeature implements Parcelable {
    private final boolean DEFAULT_VISIBILITY = false;

    @SerializedName("visible")
    private Boolean visible = DEFAULT_VISIBILITY;

    @SerializedName("android_call")
    private Boolean call = DEFAULT_VISIBILITY;

    public ContactUsFeature() {
    }

    /**
     * Returns the stored Boolean, which is null if a setter or the Parcel constructor put null
     * there; unboxing it then throws a NullPointerException.
     */
    public Boolean callIsVisible() {
        return call;
    }

    public Boolean isVisible() {
        return this.visible;
    }

    public void setCallVisible(Boolean callVisible) {
        this.call = callVisible;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    @Override
    public String toString() {
        return "ContactUsFeature{" +
                "visible=" + visible +
                ", android_call=" + call +
                '}';
    }

    //Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.visible);
        dest.writeValue(this.call);
    }

    protected ContactUsFeature(Parcel in) {
        // Reads in the order writeToParcel writes, visible then call; swapping the order on one
        // side only would exchange the two flags.
        this.visible = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.call = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Parcelable.Creator<ContactUsFeature> CREATOR = new Parcelable.Creator<ContactUsFeature>() {
        @Override
        public ContactUsFeature createFromParcel(Parcel source) {
            return new ContactUsFeature(source);
        }

        @Override
        public ContactUsFeature[] newArray(int size) {
            return new ContactUsFeature[size];
        }
    };
}
