/*
 * Single location-service flag that Gson reads from the JSON key enabled and Parcels carry as one
 * nullable Boolean; getEnabled is its only accessor.
 */
package com.valsaro.tmte.models.featuretoggle;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LocationServiceFeature implements Parcelable {
    private final boolean DEFAULT_ENABLED = false;

    @SerializedName("enabled")
    private Boolean enabled = DEFAULT_ENABLED;

    public static final Creator<LocationServiceFeature> CREATOR = new Creator<LocationServiceFeature>() {
        @Override
        public LocationServiceFeature createFromParcel(Parcel in) {
            return new LocationServiceFeature(in);
        }

        @Override
        public LocationServiceFeature[] newArray(int size) {
            return new LocationServiceFeature[size];
        }
    };

    public Boolean getEnabled() {
        return enabled;
    }

    @Override
    public String toString() {
        return "LocationServiceFeature{" +
                "enabled=" + enabled +
                '}';
    }

    // Parcelable
    protected LocationServiceFeature(Parcel in) {
        // Reads the one value that writeToParcel writes, so a null stays null.
        this.enabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.enabled);
    }
}
