/*
 * Serves as Gloat's enabled part. It adds no fields: reading from a parcel is passed to BaseModel,
 * writing is inherited, and the CREATOR makes unparcelling return an Enabled.
 */
package com.valsaro.tmte.models.wallet;

import android.os.Parcel;

import com.valsaro.tmte.models.modules.BaseModel;

/**
* Model class for Enabled.
*/

public class Enabled extends BaseModel {

    public Enabled() {
    }

    protected Enabled(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Enabled> CREATOR = new Creator<Enabled>() {
        @Override
        public Enabled createFromParcel(Parcel in) {
            return new Enabled(in);
        }

        @Override
        public Enabled[] newArray(int size) {
            return new Enabled[size];
        }
    };

}
