/*
 * Gives ItemMetaData its own parcel type. The CREATOR rebuilds a ClaimOffer rather than the base
 * class by passing the Parcel to the superclass constructor, and the class adds no fields of its
 * own.
 */
package com.valsaro.tmte.models.claim;

import android.os.Parcel;

import com.valsaro.tmte.models.wallet.ItemMetaData;

public class ClaimOffer extends ItemMetaData {

    public ClaimOffer() {
    }

    protected ClaimOffer(Parcel in) {
        super(in);
    }

    public static final Creator<ClaimOffer> CREATOR = new Creator<ClaimOffer>() {
        @Override
        public ClaimOffer createFromParcel(Parcel in) {
            return new ClaimOffer(in);
        }

        @Override
        public ClaimOffer[] newArray(int size) {
            return new ClaimOffer[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
