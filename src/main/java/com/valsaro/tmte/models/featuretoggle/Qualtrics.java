/*
 * Wraps an enabled flag that Gson reads from the JSON key "enabled", defaulting to true when that
 * key is missing. The value travels through a Parcel as a single nullable Boolean, written by
 * writeToParcel and read back in the Parcel constructor.
 */
package com.valsaro.tmte.models.featuretoggle;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Qualtrics implements Parcelable {

    private final boolean DEFAULT = true;

    @SerializedName("enabled")
    private Boolean enabled = DEFAULT;

    public Boolean isEnabled(){return enabled;}

    public void setEnabled(Boolean visible) {}

    @Override
    public String toString() {
        return "Qualtrics{" +
                "enabled=" + enabled +
                '}';
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.enabled);
    }

    public Qualtrics() {
    }

    protected Qualtrics(Parcel in) {
        // readValue returns whatever Boolean was written, including null, and it replaces the true
        // default set by the field initializer.
        this.enabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Creator<Qualtrics> CREATOR = new Creator<Qualtrics>() {
        @Override
        public Qualtrics createFromParcel(Parcel source) {
            return new Qualtrics(source);
        }

        @Override
        public Qualtrics[] newArray(int size) {
            return new Qualtrics[size];
        }
    };
}
