/*
 * A wallet list entry of the status kind that holds one status string. getType reports TYPE_STATUS
 * so list code can tell it apart from offer entries. The string is the only value parceled, since
 * the base class writes nothing.
 */
package com.valsaro.tmte.models.wallet;

import android.os.Parcel;

public class WalletCurrentOfferStatus extends WalletItemType {
    private String offerStatus;

    public String getOfferStatus() {
        // Never returns null: a missing status reads as an empty string.
        return offerStatus == null ? "" : offerStatus;
    }

    public void setOfferStatus(String offerStatus) {
        this.offerStatus = offerStatus;
    }

    @Override
    public int getType() {
        return TYPE_STATUS;
    }

    public WalletCurrentOfferStatus() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null written here is read back as null by readString, and the getter then turns it
        // into an empty string.
        dest.writeString(this.offerStatus);
    }

    protected WalletCurrentOfferStatus(Parcel in) {
        this.offerStatus = in.readString();
    }

    public static final Creator<WalletCurrentOfferStatus> CREATOR = new Creator<WalletCurrentOfferStatus>() {
        @Override
        public WalletCurrentOfferStatus createFromParcel(Parcel source) {
            return new WalletCurrentOfferStatus(source);
        }

        @Override
        public WalletCurrentOfferStatus[] newArray(int size) {
            return new WalletCurrentOfferStatus[size];
        }
    };
}
