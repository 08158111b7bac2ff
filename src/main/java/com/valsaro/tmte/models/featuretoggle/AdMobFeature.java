/*
 * Feature flag for the ad network, filled by Gson from the JSON key enabled and carried across
 * Parcels as one nullable Boolean.
 */
package com.valsaro.tmte.models.featuretoggle;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AdMobFeature implements Parcelable {

    private final boolean DEFAULT = true;

    @SerializedName("enabled")
    private Boolean enabled = DEFAULT;

    public AdMobFeature() {
    }

    public Boolean isEnabled() {
        return enabled;
    }

    // Ignores the given value.
    public void setEnabled(Boolean enabled) {
    }

    @Override
    public String toString() {
        return "AdMobFeature{" +
                "enabled=" + enabled +
                '}';
    }

    // Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.enabled);
    }

    protected AdMobFeature(Parcel in) {
        // Reads back the single value that writeToParcel writes, so a null enabled survives the
        // round trip as null.
        this.enabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Parcelable.Creator<AdMobFeature> CREATOR = new Parcelable.Creator<AdMobFeature>() {
        @Override
        public AdMobFeature createFromParcel(Parcel source) {
            return new AdMobFeature(source);
        }

        @Override
        public AdMobFeature[] newArray(int size) {
            return new AdMobFeature[size];
        }
    };

}
