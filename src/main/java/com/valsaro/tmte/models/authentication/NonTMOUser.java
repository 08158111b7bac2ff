/*
 * Parcelable model of the non-TMO user screen, pairing a Copy with an Image on top of BaseModel's
 * fields. Getters substitute new empty objects for missing ones.
 */
package com.valsaro.tmte.models.authentication;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsaro.tmte.models.modules.BaseModel;
import com.valsaro.tmte.models.modules.Image;
import com.valsaro.tmte.models.wallet.Copy;

import com.google.gson.annotations.SerializedName;

/**
 * Model class holding the non-tmo user screen configurations
 */
public class NonTMOUser extends BaseModel {
    /**
     * Public, unlike image, so it can be read or set directly, bypassing the null-safe getter.
     */
    @SerializedName("copy")
    public Copy copy;
    @SerializedName("image")
    private Image image;

    public NonTMOUser() {
    }

    public Copy getCopy() {
        return copy == null ? new Copy() : copy;
    }

    public Image getImage() {
        return image == null ? new Image() : image;
    }

    public void setCopy(Copy copy) {
        this.copy = copy;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Image is written before copy, the reverse of declaration order; the Parcel constructor
        // reads in this same order, and both must change together.
        dest.writeParcelable(this.image, flags);
        dest.writeParcelable(this.copy, flags);
    }

    protected NonTMOUser(Parcel in) {
        super(in);
        this.image = in.readParcelable(Image.class.getClassLoader());
        this.copy = in.readParcelable(Copy.class.getClassLoader());
    }

    public static final Parcelable.Creator<NonTMOUser> CREATOR = new Parcelable.Creator<NonTMOUser>() {
        @Override
        public NonTMOUser createFromParcel(Parcel source) {
            return new NonTMOUser(source);
        }

        @Override
        public NonTMOUser[] newArray(int size) {
            return new NonTMOUser[size];
        }
    };
}
