/*
 * Forms the header of an AffidavitModel. It adds no fields, so its parcel form is whatever
 * BaseModel writes and reads: the constructor passes the parcel to super(in), and CREATOR lets
 * AffidavitModel's readParcelable rebuild a HeaderModel.
 */
package com.valsaro.tmte.models.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsaro.tmte.models.modules.BaseModel;

/**
 * Model class for the affidavit header.
 */

public class HeaderModel extends BaseModel {

    public HeaderModel() {
    }

    protected HeaderModel(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<HeaderModel> CREATOR = new Parcelable.Creator<HeaderModel>() {
        @Override
        public HeaderModel createFromParcel(Parcel source) {
            return new HeaderModel(source);
        }

        @Override
        public HeaderModel[] newArray(int size) {
            return new HeaderModel[size];
        }
    };

}
