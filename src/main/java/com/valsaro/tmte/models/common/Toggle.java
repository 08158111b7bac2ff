package com.valsaro.tmte.models.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsaro.tmte.models.modules.BaseModel;

/**
 * A switch of a view container, with its label text.
 */
public class Toggle extends BaseModel {

    public Toggle() {
    }

    protected Toggle(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<Toggle> CREATOR = new Parcelable.Creator<Toggle>() {
        @Override
        public Toggle createFromParcel(Parcel in) {
            return new Toggle(in);
        }

        @Override
        public Toggle[] newArray(int size) {
            return new Toggle[size];
        }
    };
}
