/*
 * Base type for entries in the wallet list, with two kind codes: TYPE_STATUS (0) for status rows
 * and TYPE_OFFERS_DETAIL (1) for offer rows. It has no state of its own, so its parcel methods
 * write and read nothing and each subclass handles its own fields.
 */
package com.valsaro.tmte.models.wallet;

import android.os.Parcel;
import android.os.Parcelable;

public class WalletItemType implements Parcelable {
    public static final int TYPE_STATUS = 0;
    public static final int TYPE_OFFERS_DETAIL = 1;

    /**
     * Defaults to the offer kind. WalletCurrentOfferStatus overrides this to return TYPE_STATUS.
     */
    public int getType() {
        return WalletItemType.TYPE_OFFERS_DETAIL;
    }

    public WalletItemType() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    protected WalletItemType(Parcel in) {
    }

    public static final Creator<WalletItemType> CREATOR = new Creator<WalletItemType>() {
        @Override
        public WalletItemType createFromParcel(Parcel source) {
            return new WalletItemType(source);
        }

        @Override
        public WalletItemType[] newArray(int size) {
            return new WalletItemType[size];
        }
    };
}
