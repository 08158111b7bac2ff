package com.valsaro.tmte.models.modules;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The header text of a module.
 */
public class Header extends BaseModel {

    public Header() {
    }

    protected Header(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<Header> CREATOR = new Parcelable.Creator<Header>() {
        @Override
        public Header createFromParcel(Parcel in) {
            return new Header(in);
        }

        @Override
        public Header[] newArray(int size) {
            return new Header[size];
        }
    };
}
