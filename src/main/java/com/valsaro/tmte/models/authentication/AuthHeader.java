/*
 * Parcelable model of the login screen's header and image, read by Gson and passed between Android
 * components. Getters replace a missing header or image with a new empty instance, while the
 * parcel writes the raw fields after BaseModel's own data.
 */
package com.valsaro.tmte.models.authentication;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsaro.tmte.models.modules.BaseModel;
import com.valsaro.tmte.models.modules.Image;

import com.google.gson.annotations.SerializedName;

/**
 * Model to handle the authentication header and image in the login screen
 */
public class AuthHeader extends BaseModel {

    @SerializedName("header")
    private LoginHeader header;
    @SerializedName("image")
    private Image image;

    public AuthHeader() {
    }

    public LoginHeader getHeader() {
        return header == null ? new LoginHeader() : header;
    }

    public Image getImage() {
        return image == null ? new Image() : image;
    }

    public void setHeader(LoginHeader header) {
        this.header = header;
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
        // BaseModel's data goes first because the Parcel constructor calls super(in) before
        // reading header and image; changing either order breaks the read.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.header, flags);
        dest.writeParcelable(this.image, flags);
    }

    protected AuthHeader(Parcel in) {
        super(in);
        // Each nested object is read with its own class loader so its Creator can be found; a null
        // written by writeParcelable reads back as null.
        this.header = in.readParcelable(LoginHeader.class.getClassLoader());
        this.image = in.readParcelable(Image.class.getClassLoader());
    }

    public static final Parcelable.Creator<AuthHeader> CREATOR = new Parcelable.Creator<AuthHeader>() {
        @Override
        public AuthHeader createFromParcel(Parcel source) {
            return new AuthHeader(source);
        }

        @Override
        public AuthHeader[] newArray(int size) {
            return new AuthHeader[size];
        }
    };
}
