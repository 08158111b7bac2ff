/*
 * Adds a WalletDetailsContent, read from the JSON key content, to the fields inherited from
 * ClaimOffer, and parcels it after them.
 */
package com.valsaro.tmte.models.wallet;

import android.os.Parcel;

import com.valsaro.tmte.models.claim.ClaimOffer;

import com.google.gson.annotations.SerializedName;

public class WalletDetailsData extends ClaimOffer {

    @SerializedName("content")
    public WalletDetailsContent content;

    public WalletDetailsData() {
    }

    public WalletDetailsContent getWalletDetailsContent() {
        // Unlike WalletDetailsContent.getContent, this does not store its default. A null field
        // gives a new empty object on every call, so edits to that object are lost.
        return content == null ? new WalletDetailsContent() : content;
    }

    public void setContent(WalletDetailsContent content) {
        this.content = content;
    }

    public static final Creator<WalletDetailsData> CREATOR = new Creator<WalletDetailsData>() {
        @Override
        public WalletDetailsData createFromParcel(Parcel in) {
            return new WalletDetailsData(in);
        }

        @Override
        public WalletDetailsData[] newArray(int size) {
            return new WalletDetailsData[size];
        }
    };

    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // ClaimOffer's fields are written first to match super(in) in the Parcel constructor.
        super.writeToParcel(out, flags);
        out.writeParcelable(content, flags);
    }

    protected WalletDetailsData(Parcel in) {
        super(in);
        this.content = in.readParcelable(WalletDetailsContent.class.getClassLoader());
    }
}
