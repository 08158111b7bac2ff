/*
 * BaseModel subtype with no fields of its own; its JSON fields and parceling are inherited. The
 * CREATOR makes a Parcel read yield a Selection instance.
 */
package com.valsaro.tmte.models.game.lose;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsaro.tmte.models.modules.BaseModel;

public class Selection extends BaseModel {

    @Override
    public int describeContents() {
        return 0;
    }


    public Selection() {
    }
    /**
     * All reading is delegated to BaseModel, so BaseModel's write and read orders govern this
     * class too.
     */
    protected Selection(Parcel in) {
        super(in);
    }
    public static final Parcelable.Creator<Selection> CREATOR = new Parcelable.Creator<Selection>() {
        @Override
        public Selection createFromParcel(Parcel source) {
            return new Selection(source);
        }

        @Override
        public Selection[] newArray(int size) {
            return new Selection[size];
        }
    };
}
