/*
 * Copy adds no fields of its own: it reads its parcel through BaseModel's constructor, and its
 * CREATOR lets Android rebuild Copy instances, not plain BaseModel ones, from a parcel.
 */
package com.valsaro.tmte.models.wallet;

import android.os.Parcel;

import com.valsaro.tmte.models.modules.BaseModel;

/**
* Model class for Copy.
*/

public class Copy extends BaseModel{

    public Copy() {
    }

    protected Copy(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Copy> CREATOR = new Creator<Copy>() {
        @Override
        public Copy createFromParcel(Parcel in) {
            return new Copy(in);
        }

        @Override
        public Copy[] newArray(int size) {
            return new Copy[size];
        }
    };

}
