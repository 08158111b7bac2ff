/*
 * BaseModel subtype with no fields of its own, giving Gift's "confirmbody" value a distinct type.
 * Its JSON fields and parcel layout are inherited, and the Parcel constructor only defers to
 * BaseModel.
 */
package com.valsaro.tmte.models.gifting;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsaro.tmte.models.modules.BaseModel;

public class ConfirmBody extends BaseModel {

    public ConfirmBody() {
    }

    protected ConfirmBody(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<ConfirmBody> CREATOR = new Parcelable.Creator<ConfirmBody>() {
        @Override
        public ConfirmBody createFromParcel(Parcel source) {
            return new ConfirmBody(source);
        }

        @Override
        public ConfirmBody[] newArray(int size) {
            return new ConfirmBody[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
