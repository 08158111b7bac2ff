/*
 * Parcelable type with no fields of its own: its data and writeToParcel come from BaseModel. The
 * CREATOR below makes unparceled objects come back as this subtype rather than the base type.
 */
package com.valsaro.tmte.models.game.lose;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsaro.tmte.models.modules.BaseModel;

public class EnterToWinBackgroundAsset extends BaseModel {

    @Override
    public int describeContents() {
        return 0;
    }

    public EnterToWinBackgroundAsset() {
    }

    /**
     * Delegates to BaseModel's Parcel constructor, which must read fields in the same order the
     * inherited writeToParcel writes them.
     */
    protected EnterToWinBackgroundAsset(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<EnterToWinBackgroundAsset> CREATOR = new Parcelable.Creator<EnterToWinBackgroundAsset>() {
        @Override
        public EnterToWinBackgroundAsset createFromParcel(Parcel source) {
            return new EnterToWinBackgroundAsset(source);
        }

        @Override
        public EnterToWinBackgroundAsset[] newArray(int size) {
            return new EnterToWinBackgroundAsset[size];
        }
    };
}
