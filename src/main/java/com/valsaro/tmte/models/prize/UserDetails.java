package com.valsaro.tmte.models.prize;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsaro.tmte.models.modules.BaseModel;

/**
 * The signed-in participant's details as the prize pages show them.
 */
public class UserDetails extends BaseModel {

    public UserDetails() {
    }

    protected UserDetails(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<UserDetails> CREATOR = new Parcelable.Creator<UserDetails>() {
        @Override
        public UserDetails createFromParcel(Parcel in) {
            return new UserDetails(in);
        }

        @Override
        public UserDetails[] newArray(int size) {
            return new UserDetails[size];
        }
    };
}
