package com.valsaro.tmte.models.donotsell;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsaro.tmte.models.modules.BaseModel;

/**
 * One section of the do-not-sell page.
 */
public class Section extends BaseModel {

    public Section() {
    }

    protected Section(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<Section> CREATOR = new Parcelable.Creator<Section>() {
        @Override
        public Section createFromParcel(Parcel in) {
            return new Section(in);
        }

        @Override
        public Section[] newArray(int size) {
            return new Section[size];
        }
    };
}
