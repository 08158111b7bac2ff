package com.valsaro.tmte.models.modules;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A call to action of a module: its text and where it leads.
 */
public class Cta extends BaseModel {

    public Cta() {
    }

    protected Cta(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<Cta> CREATOR = new Parcelable.Creator<Cta>() {
        @Override
        public Cta createFromParcel(Parcel in) {
            return new Cta(in);
        }

        @Override
        public Cta[] newArray(int size) {
            return new Cta[size];
        }
    };
}
