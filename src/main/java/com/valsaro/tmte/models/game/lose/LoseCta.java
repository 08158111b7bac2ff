/*
 * Carries no fields beyond BaseModel and serves as the distinct type for the "cta" entry of Lose.
 * Its CREATOR restores parcelled instances as LoseCta.
 */
package com.valsaro.tmte.models.game.lose;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsaro.tmte.models.modules.BaseModel;

public class LoseCta extends BaseModel{

    @Override
    public int describeContents() {
        return 0;
    }

    public LoseCta() {
    }
    /**
     * Field reading happens only in the BaseModel constructor.
     */
    protected LoseCta(Parcel in) {
        super(in);
    }
    public static final Parcelable.Creator<LoseCta> CREATOR = new Parcelable.Creator<LoseCta>() {
        @Override
        public LoseCta createFromParcel(Parcel source) {
            return new LoseCta(source);
        }

        @Override
        public LoseCta[] newArray(int size) {
            return new LoseCta[size];
        }
    };
}
