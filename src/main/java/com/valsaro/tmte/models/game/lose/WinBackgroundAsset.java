/*
 * Adds no fields to BaseModel; it only gives a separate type, with a CREATOR so parcelled copies
 * come back as WinBackgroundAsset.
 */
package com.valsaro.tmte.models.game.lose;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsaro.tmte.models.modules.BaseModel;

public class WinBackgroundAsset  extends BaseModel{

    @Override
    public int describeContents() {
        return 0;
    }

    public WinBackgroundAsset() {
    }

    /**
     * Defers reading to BaseModel, which must match the order of the inherited writeToParcel.
     */
    protected WinBackgroundAsset(Parcel in) {
        super(in);
    }
    public static final Parcelable.Creator<WinBackgroundAsset> CREATOR = new Parcelable.Creator<WinBackgroundAsset>() {
        @Override
        public WinBackgroundAsset createFromParcel(Parcel source) {
            return new WinBackgroundAsset(source);
        }

        @Override
        public WinBackgroundAsset[] newArray(int size) {
            return new WinBackgroundAsset[size];
        }
    };
}
