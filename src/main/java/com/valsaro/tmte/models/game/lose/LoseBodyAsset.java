/*
 * Subclass of BaseModel that adds no fields, so its JSON and Parcel content are whatever BaseModel
 * defines. The CREATOR lets Parcel reads produce a LoseBodyAsset.
 */
package com.valsaro.tmte.models.game.lose;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsaro.tmte.models.modules.BaseModel;

public class LoseBodyAsset extends BaseModel {

    @Override
    public int describeContents() {
        return 0;
    }

    public LoseBodyAsset() {
    }

    /**
     * Hands the whole Parcel to BaseModel to read.
     */
    protected LoseBodyAsset(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<LoseBodyAsset> CREATOR = new Parcelable.Creator<LoseBodyAsset>() {
        @Override
        public LoseBodyAsset createFromParcel(Parcel source) {
            return new LoseBodyAsset(source);
        }

        @Override
        public LoseBodyAsset[] newArray(int size) {
            return new LoseBodyAsset[size];
        }
    };
}
