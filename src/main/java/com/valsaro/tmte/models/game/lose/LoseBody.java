/*
 * BaseModel subtype with no extra fields; its data and its writing come from the base class. Its
 * CREATOR rebuilds parcelled copies as this subtype when Lose reads its body field back.
 */
package com.valsaro.tmte.models.game.lose;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsaro.tmte.models.modules.BaseModel;

public class LoseBody extends BaseModel{

    @Override
    public int describeContents() {
        return 0;
    }

    public LoseBody() {
    }
    protected LoseBody(Parcel in) {
        super(in);
    }
    public static final Parcelable.Creator<LoseBody> CREATOR = new Parcelable.Creator<LoseBody>() {
        @Override
        public LoseBody createFromParcel(Parcel source) {
            return new LoseBody(source);
        }

        @Override
        public LoseBody[] newArray(int size) {
            return new LoseBody[size];
        }
    };
}
