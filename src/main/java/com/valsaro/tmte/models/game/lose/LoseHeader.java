/*
 * BaseModel subtype without extra fields, used by Lose for its "header" key. The CREATOR restores
 * it from a Parcel as LoseHeader, with the reading done by BaseModel.
 */
package com.valsaro.tmte.models.game.lose;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsaro.tmte.models.modules.BaseModel;

public class LoseHeader extends BaseModel{

    @Override
    public int describeContents() {
        return 0;
    }

    public LoseHeader() {
    }
    /**
     * Relies on BaseModel reading fields in the same order it writes them.
     */
    protected LoseHeader(Parcel in) {
        super(in);
    }
    public static final Parcelable.Creator<LoseHeader> CREATOR = new Parcelable.Creator<LoseHeader>() {
        @Override
        public LoseHeader createFromParcel(Parcel source) {
            return new LoseHeader(source);
        }

        @Override
        public LoseHeader[] newArray(int size) {
            return new LoseHeader[size];
        }
    };
}
