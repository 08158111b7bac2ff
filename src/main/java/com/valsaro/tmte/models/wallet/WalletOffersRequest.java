/*
 * Request body for fetching wallet offers. Gson serializes it with the keys platform, scale and
 * eTag, and it is also parcelable as three strings in that order. The public constructor fixes the
 * platform to "android" and leaves eTag null until setETag is called.
 */
package com.valsaro.tmte.models.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WalletOffersRequest implements Parcelable {
    @SerializedName("platform")
    private String platform;

    @SerializedName("scale")
    private String scale;

    @SerializedName("eTag")
    private String eTag;


    public String getETag() {
        return eTag;
    }

    public String getPlatform() {
        return platform;
    }

    public String getScale() {
        return scale;
    }

    public void setETag(String eTag) {
        this.eTag = eTag;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the private Parcel constructor: platform, then scale, then eTag.
        dest.writeString(this.platform);
        dest.writeString(this.scale);
        dest.writeString(this.eTag);
    }

    public WalletOffersRequest(String scale) {
        this.platform = "android";
        this.scale = scale;
        // With Gson's default settings a null field is left out of the serialized JSON, so eTag is
        // omitted until it is set.
        this.eTag = null;
    }

    private WalletOffersRequest(Parcel in) {
        this.platform = in.readString();
        this.scale = in.readString();
        this.eTag = in.readString();
    }

    public static final Parcelable.Creator<WalletOffersRequest> CREATOR = new Parcelable.Creator<WalletOffersRequest>() {
        @Override
        public WalletOffersRequest createFromParcel(Parcel source) {
            return new WalletOffersRequest(source);
        }

        @Override
        public WalletOffersRequest[] newArray(int size) {
            return new WalletOffersRequest[size];
        }
    };
}
