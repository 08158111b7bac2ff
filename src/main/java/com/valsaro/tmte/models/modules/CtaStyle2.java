/*
 * Parcelable module model with no fields of its own: CREATOR rebuilds each instance by handing the
 * whole Parcel to BaseModel's constructor, and describeContents reports no special contents.
 */
package com.valsaro.tmte.models.modules;

import android.os.Parcel;
import android.os.Parcelable;

public class CtaStyle2 extends BaseModel {
    public CtaStyle2() {
    }

    protected CtaStyle2(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<CtaStyle2> CREATOR = new Parcelable.Creator<CtaStyle2>() {
        @Override
        public CtaStyle2 createFromParcel(Parcel in) {
            return new CtaStyle2(in);
        }

        @Override
        public CtaStyle2[] newArray(int size) {
            return new CtaStyle2[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
