/*
 * Serves as Gloat's description part. It adds no fields and hands parcel reading to BaseModel,
 * while its CREATOR lets Android rebuild a Description rather than a bare BaseModel.
 */
package com.valsaro.tmte.models.wallet;

import android.os.Parcel;

import com.valsaro.tmte.models.modules.BaseModel;

/**
 * Model class for Description.
 */

public class Description extends BaseModel {

    public Description() {
    }

    protected Description(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Description> CREATOR = new Creator<Description>() {
        @Override
        public Description createFromParcel(Parcel in) {
            return new Description(in);
        }

        @Override
        public Description[] newArray(int size) {
            return new Description[size];
        }
    };
}
