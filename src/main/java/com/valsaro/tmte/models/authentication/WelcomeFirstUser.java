/*
 * Parcelable model of the welcome_first_user response field: BaseModel data plus an image, where
 * the getter returns a new empty Image if none was parsed.
 */
package com.valsaro.tmte.models.authentication;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsaro.tmte.models.modules.BaseModel;
import com.valsaro.tmte.models.modules.Image;

import com.google.gson.annotations.SerializedName;

/**
 * Class used to model the response object from server for welcome_first_user field
 */
public class WelcomeFirstUser extends BaseModel {
    @SerializedName("image")
    private Image image;

    public WelcomeFirstUser() {
    }

    public Image getImage() {
        return image == null ? new Image() : image;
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
        // Super's data is written first so the Parcel constructor, which calls super(in) before
        // reading the image, sees fields in the same order.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.image, flags);
    }

    protected WelcomeFirstUser(Parcel in) {
        super(in);
        this.image = in.readParcelable(Image.class.getClassLoader());
    }

    /**
     * Lets Android recreate the object from a Parcel; newArray backs typed array creation.
     */
    public static final Parcelable.Creator<WelcomeFirstUser> CREATOR = new Parcelable.Creator<WelcomeFirstUser>() {
        @Override
        public WelcomeFirstUser createFromParcel(Parcel source) {
            return new WelcomeFirstUser(source);
        }

        @Override
        public WelcomeFirstUser[] newArray(int size) {
            return new WelcomeFirstUser[size];
        }
    };
}
