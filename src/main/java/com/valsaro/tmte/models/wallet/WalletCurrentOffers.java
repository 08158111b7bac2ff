/*
 * Holds the expired item count and a list of wallet entries. It parcels both, writing the count as
 * an int and then the list through writeTypedList. The Parcel constructor reads them in the same
 * order and rebuilds the list elements through WalletItemType.CREATOR.
 */
package com.valsaro.tmte.models.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WalletCurrentOffers implements Parcelable {
    private int expiredItemCount;
    /**
     * Null until it is set. A null list is written as a marker and comes back as null, not as an
     * empty list.
     */
    private List<WalletItemType> walletItemTypes;


    public int getExpiredItemCount() {
        return expiredItemCount;
    }

    public List<WalletItemType> getWalletItemTypes() {
        return walletItemTypes;
    }

    public void setExpiredItemCount(int expiredItemCount) {
        this.expiredItemCount = expiredItemCount;
    }

    public void setWalletItemTypes(List<WalletItemType> walletItemTypes) {
        this.walletItemTypes = walletItemTypes;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.expiredItemCount);
        // writeTypedList records the size first and then has each element write its own fields.
        dest.writeTypedList(this.walletItemTypes);
    }

    public WalletCurrentOffers() {
    }

    protected WalletCurrentOffers(Parcel in) {
        this.expiredItemCount = in.readInt();
        this.walletItemTypes = in.createTypedArrayList(WalletItemType.CREATOR);
    }

    public static final Parcelable.Creator<WalletCurrentOffers> CREATOR = new Parcelable.Creator<WalletCurrentOffers>() {
        @Override
        public WalletCurrentOffers createFromParcel(Parcel source) {
            return new WalletCurrentOffers(source);
        }

        @Override
        public WalletCurrentOffers[] newArray(int size) {
            return new WalletCurrentOffers[size];
        }
    };
}
