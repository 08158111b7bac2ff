/*
 * Wraps a single Image from the JSON key image so that it can be parsed and passed through a
 * Parcel on its own.
 */
package com.valsaro.tmte.models.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsaro.tmte.models.modules.Image;

import com.google.gson.annotations.SerializedName;

public class WalletImage implements Parcelable {

    @SerializedName("image")
    public Image mImage;

    public WalletImage() {
    }

    public Image getImage() {
        // When the image is missing this returns a new empty Image that is not kept in the field.
        return mImage == null ? new Image() : mImage;
    }

    public void setImage(Image mImage) {
        this.mImage = mImage;
    }

    public static final Creator<WalletImage> CREATOR = new Creator<WalletImage>() {
        @Override
        public WalletImage createFromParcel(Parcel in) {
            return new WalletImage(in);
        }

        @Override
        public WalletImage[] newArray(int size) {
            return new WalletImage[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This is the only value written, so the Parcel constructor reads only this one. A null
        // image comes back as null.
        out.writeParcelable(mImage, flags);
    }

    protected WalletImage(Parcel in) {
        this.mImage = in.readParcelable(Image.class.getClassLoader());
    }
}
