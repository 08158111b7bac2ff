package com.valsaro.tmte.models.modules;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The info text of a mini module.
 */
public class Info extends BaseModel {

    public Info() {
    }

    protected Info(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<Info> CREATOR = new Parcelable.Creator<Info>() {
        @Override
        public Info createFromParcel(Parcel in) {
            return new Info(in);
        }

        @Override
        public Info[] newArray(int size) {
            return new Info[size];
        }
    };
}
