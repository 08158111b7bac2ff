/*
 * Wraps one WalletContent under the JSON key content and parcels it as a single nested Parcelable.
 */
package com.valsaro.tmte.models.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WalletDetailsContent implements Parcelable {

    @SerializedName("content")
    private WalletContent content;

    public WalletContent getContent() {
        // Creates the empty WalletContent once and stores it, so this never returns null and
        // repeated calls share one object. Once it has been called, the field is parceled as that
        // empty object rather than as null.
        if (content == null) {
            content = new WalletContent();
        }
        return content;
    }

    public void setContent(WalletContent content) {
        this.content = content;
    }


    public WalletDetailsContent() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.content, flags);
    }

    protected WalletDetailsContent(Parcel in) {
        this.content = in.readParcelable(WalletContent.class.getClassLoader());
    }

    public static final Parcelable.Creator<WalletDetailsContent> CREATOR = new Parcelable.Creator<WalletDetailsContent>() {
        @Override
        public WalletDetailsContent createFromParcel(Parcel source) {
            return new WalletDetailsContent(source);
        }

        @Override
        public WalletDetailsContent[] newArray(int size) {
            return new WalletDetailsContent[size];
        }
    };
}
