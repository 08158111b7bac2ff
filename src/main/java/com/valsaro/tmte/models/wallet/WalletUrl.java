/*
 * A BaseModel subtype with no fields of its own. Its CREATOR rebuilds this type from a Parcel, and
 * the Parcel constructor passes everything to BaseModel to match the inherited write.
 */
package com.valsaro.tmte.models.wallet;

import android.os.Parcel;

import com.valsaro.tmte.models.modules.BaseModel;

public class WalletUrl extends BaseModel {

    public WalletUrl() {
    }

    public static final Creator<WalletUrl> CREATOR = new Creator<WalletUrl>() {
        @Override
        public WalletUrl createFromParcel(Parcel in) {
            return new WalletUrl(in);
        }

        @Override
        public WalletUrl[] newArray(int size) {
            return new WalletUrl[size];
        }
    };

    public int describeContents() { return 0; }

    protected WalletUrl(Parcel in) {
        super(in);
    }
}
