/*
 * Parcelable model with no fields of its own; it inherits its data and writeToParcel from
 * BaseModel. Its CREATOR makes unparceled objects come back as LoseBackgroundAsset.
 */
package com.valsaro.tmte.models.game.lose;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsaro.tmte.models.modules.BaseModel;

public class LoseBackgroundAsset extends BaseModel{

    @Override
    public int describeContents() {
        return 0;
    }


    public LoseBackgroundAsset() {
    }

    /**
     * Reading is left entirely to BaseModel's Parcel constructor.
     */
    protected LoseBackgroundAsset(Parcel in) {
        super(in);
    }
    public static final Parcelable.Creator<LoseBackgroundAsset> CREATOR = new Parcelable.Creator<LoseBackgroundAsset>() {
        @Override
        public LoseBackgroundAsset createFromParcel(Parcel source) {
            return new LoseBackgroundAsset(source);
        }

        @Override
        public LoseBackgroundAsset[] newArray(int size) {
            return new LoseBackgroundAsset[size];
        }
    };
}
