/*
 * Holds a privacy-center toggle that Gson reads from the JSON key "enabled" and stores as a
 * visibility flag, defaulting to false when the key is absent. It moves between Android components
 * as a Parcelable carrying that single nullable Boolean.
 */
package com.valsaro.tmte.models.featuretoggle;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PrivacyCenterFeature implements Parcelable {

    private final boolean DEFAULT_VISIBILITY = false;

    /**
     * The JSON name "enabled" and the accessor name isVisible refer to this same field.
     */
    @SerializedName("enabled")
    private Boolean visible = DEFAULT_VISIBILITY;

    public Boolean isVisible() { return visible; }

    public void setVisible(Boolean visible) { this.visible = visible; }

    @Override
    public String toString() {
        return "PrivacyCenterFeature{" +
                "visible=" + visible +
                '}';
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the Boolean with its type, so null survives the trip and readValue in
        // the Parcel constructor restores it.
        dest.writeValue(this.visible);
    }

    public PrivacyCenterFeature() {
    }

    protected PrivacyCenterFeature(Parcel in) {
        this.visible = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Creator<PrivacyCenterFeature> CREATOR = new Creator<PrivacyCenterFeature>() {
        @Override
        public PrivacyCenterFeature createFromParcel(Parcel source) {
            return new PrivacyCenterFeature(source);
        }

        @Override
        public PrivacyCenterFeature[] newArray(int size) {
            return new PrivacyCenterFeature[size];
        }
    };

}
