/*
 * A BaseModel subtype with no fields of its own. Its CREATOR makes unparceling produce this type.
 * The Parcel constructor defers entirely to BaseModel, which matches the inherited writeToParcel.
 */
package com.valsaro.tmte.models.wallet;

import android.os.Parcel;

import com.valsaro.tmte.models.modules.BaseModel;

public class WalletRedemption extends BaseModel {

    public WalletRedemption() {
    }

    public static final Creator<WalletRedemption> CREATOR = new Creator<WalletRedemption>() {
        @Override
        public WalletRedemption createFromParcel(Parcel in) {
            return new WalletRedemption(in);
        }

        @Override
        public WalletRedemption[] newArray(int size) {
            return new WalletRedemption[size];
        }
    };

    public int describeContents() { return 0; }

    protected WalletRedemption(Parcel in) {
        super(in);
    }
}
