package com.valsaro.tmte.models.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsaro.tmte.models.modules.BaseModel;

/**
 * The gloat text of a wallet item.
 */
public class Glt extends BaseModel {

    public Glt() {
    }

    protected Glt(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<Glt> CREATOR = new Parcelable.Creator<Glt>() {
        @Override
        public Glt createFromParcel(Parcel in) {
            return new Glt(in);
        }

        @Override
        public Glt[] newArray(int size) {
            return new Glt[size];
        }
    };
}
