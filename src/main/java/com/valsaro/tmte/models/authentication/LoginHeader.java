/*
 * Parcelable login header with no fields of its own; all its data comes from BaseModel, whose
 * writeToParcel it inherits unchanged.
 */
package com.valsaro.tmte.models.authentication;

import android.os.Parcel;

import com.valsaro.tmte.models.modules.BaseModel;

/**
 * Model class holding the authentication header
 */
public class LoginHeader extends BaseModel {

    @Override
    public int describeContents() {
        return 0;
    }

    public LoginHeader() {
    }

    /**
     * Reads only BaseModel's state, matching the inherited writeToParcel.
     */
    protected LoginHeader(Parcel in) {
        super(in);
    }

    public static final Creator<LoginHeader> CREATOR = new Creator<LoginHeader>() {
        @Override
        public LoginHeader createFromParcel(Parcel source) {
            return new LoginHeader(source);
        }

        @Override
        public LoginHeader[] newArray(int size) {
            return new LoginHeader[size];
        }
    };
}
