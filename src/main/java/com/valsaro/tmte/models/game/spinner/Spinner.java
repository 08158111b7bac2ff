/*
 * Gson-mapped holder for one wheel Image read from the JSON key "wheel". It can also travel
 * through an Android Parcel: writeToParcel and the Parcel constructor move only that one field.
 */
package com.valsaro.tmte.models.game.spinner;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsaro.tmte.models.modules.Image;

import com.google.gson.annotations.SerializedName;

public class Spinner implements Parcelable {

    @SerializedName("wheel")
    public Image spinnerWheel;

    public Image getSpinnerWheel() {
        // Builds a new empty Image on each call while the field is null, so callers never get
        // null, but edits to that returned Image are not kept.
        return spinnerWheel == null ? new Image() : spinnerWheel;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.spinnerWheel, flags);
    }

    public Spinner() {
    }

    protected Spinner(Parcel in) {
        this.spinnerWheel = in.readParcelable(Wheel.class.getClassLoader());
    }

    public static final Parcelable.Creator<Spinner> CREATOR = new Parcelable.Creator<Spinner>() {
        @Override
        public Spinner createFromParcel(Parcel source) {
            return new Spinner(source);
        }

        @Override
        public Spinner[] newArray(int size) {
            return new Spinner[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
