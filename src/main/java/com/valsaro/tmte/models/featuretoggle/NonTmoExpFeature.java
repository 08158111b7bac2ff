/*
 * Holds one feature-toggle flag that Gson reads from the JSON key "visible" and that moves between
 * Android components as a Parcelable. Gson fills the field through the no-argument constructor, so
 * the false default stays when the key is absent. The parcel path writes and reads the same single
 * nullable Boolean.
 */
package com.valsaro.tmte.models.featuretoggle;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NonTmoExpFeature implements Parcelable {

    private final boolean DEFAULT_VISIBILITY = false;

    @SerializedName("visible")
    private Boolean visibility = DEFAULT_VISIBILITY;

    /**
     * Returns the boxed value, which is null after setVisible(null) or after a parcel that held
     * null; unboxing it into a boolean would then throw.
     */
    public Boolean isVisible(){return visibility;}

    public void setVisible(Boolean visibility) {this.visibility = visibility; }

    @Override
    public String toString() {
        return "NonTmoExpFeature{" +
                "visible=" + visibility +
                '}';
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.visibility);
    }

    public NonTmoExpFeature() {
    }

    protected NonTmoExpFeature(Parcel in) {
        this.visibility = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Creator<NonTmoExpFeature> CREATOR = new Creator<NonTmoExpFeature>() {
        @Override
        public NonTmoExpFeature createFromParcel(Parcel source) {
            return new NonTmoExpFeature(source);
        }

        @Override
        public NonTmoExpFeature[] newArray(int size) {
            return new NonTmoExpFeature[size];
        }
    };
}
