/*
 * Image subtype that adds no fields, giving Gift's "confirmimage" value its own type. It reuses
 * Image's JSON fields and parcel layout, and its CREATOR rebuilds instances through Image's Parcel
 * constructor.
 */
package com.valsaro.tmte.models.gifting;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsaro.tmte.models.modules.Image;

public class ConfirmImage extends Image {

    public ConfirmImage() {
    }

    protected ConfirmImage(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<ConfirmImage> CREATOR = new Parcelable.Creator<ConfirmImage>() {
        @Override
        public ConfirmImage createFromParcel(Parcel source) {
            return new ConfirmImage(source);
        }

        @Override
        public ConfirmImage[] newArray(int size) {
            return new ConfirmImage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
