package com.valsaro.tmte.models.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsaro.tmte.models.modules.BaseModel;

/**
 * The size of an asset.
 */
public class Size extends BaseModel {

    public Size() {
    }

    protected Size(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<Size> CREATOR = new Parcelable.Creator<Size>() {
        @Override
        public Size createFromParcel(Parcel in) {
            return new Size(in);
        }

        @Override
        public Size[] newArray(int size) {
            return new Size[size];
        }
    };
}
