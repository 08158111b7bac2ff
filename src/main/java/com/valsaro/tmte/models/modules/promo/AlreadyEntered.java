/*
 * Text subtype for already-entered copy in a promo. It adds no fields, so its JSON and parcel
 * forms are exactly those of Text.
 */
package com.valsaro.tmte.models.modules.promo;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsaro.tmte.models.modules.Text;

public class AlreadyEntered extends Text {

    public AlreadyEntered() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * All state comes from Text's Parcel constructor, matching what Text writes.
     */
    protected AlreadyEntered(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<AlreadyEntered> CREATOR = new Parcelable.Creator<AlreadyEntered>() {
        @Override
        public AlreadyEntered createFromParcel(Parcel source) {
            return new AlreadyEntered(source);
        }

        @Override
        public AlreadyEntered[] newArray(int size) {
            return new AlreadyEntered[size];
        }
    };
}
