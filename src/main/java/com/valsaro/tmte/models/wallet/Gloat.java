/*
 * Groups six parts of a Gloat: enabled, text, url, description, title and image. Gson fills each
 * from its matching JSON key, and the class passes them between components as a Parcelable. Every
 * getter returns a new empty instance of its type when the field is null and does not store it, so
 * callers need no null checks but must use the setters or fields to keep changes. writeToParcel
 * and the parcel constructor handle the six parts in one fixed order.
 */
package com.valsaro.tmte.models.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsaro.tmte.models.modules.Image;
import com.valsaro.tmte.models.modules.Text;

import com.google.gson.annotations.SerializedName;

/**
 * Model class for Gloat.
 */

public class Gloat implements Parcelable {

    /**
     * The fields are public, so code that reads them directly can see null, unlike code that uses
     * the getters.
     */
    @SerializedName("enabled")
    public Enabled mEnabled;

    @SerializedName("text")
    public Text mText;

    @SerializedName("url")
    public WalletUrl mUrl;

    @SerializedName("description")
    public Description mDescription;

    @SerializedName("title")
    public Title mTitle;

    @SerializedName("image")
    public Image mImage;

    public Gloat() {
    }

    public Description getDescription() {
        if (mDescription == null) {
            return new Description();
        } else {
            return mDescription;
        }
    }

    public Enabled getEnabled() {
        if (mEnabled == null) {
            return new Enabled();
        } else {
            return mEnabled;
        }
    }

    public Image getImage() {
        if (mImage == null) {
            return new Image();
        } else {
            return mImage;
        }
    }

    public Text getText() {
        if (mText == null) {
            return new Text();
        } else {
            return mText;
        }
    }

    public Title getTitle() {
        if (mTitle == null) {
            return new Title();
        } else {
            return mTitle;
        }
    }

    /**
     * Named after the type it returns rather than after the field mUrl, which maps to the "url"
     * key.
     */
    public WalletUrl getWalletUrl() {
        if (mUrl == null) {
            return new WalletUrl();
        } else {
            return mUrl;
        }
    }

    public void setDescription(Description mDescription) {
        this.mDescription = mDescription;
    }

    public void setImage(Image mImage) {
        this.mImage = mImage;
    }

    public void setTitle(Title mTitle) {
        this.mTitle = mTitle;
    }

    @Override
    public String toString() {
        // Lists only enabled, text and url; description, title and image are left out of the
        // string.
        return "Gloat{" +
                "mEnabled=" + mEnabled +
                ", mText=" + mText +
                ", mUrl=" + mUrl +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order (enabled, text, url, description, title, image) is the contract for the parcel
     * constructor; changing it on one side only mixes up the parts.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.mEnabled, i);
        parcel.writeParcelable(this.mText, i);
        parcel.writeParcelable(this.mUrl, i);
        parcel.writeParcelable(this.mDescription, i);
        parcel.writeParcelable(this.mTitle, i);
        parcel.writeParcelable(this.mImage, i);
    }

    protected Gloat(Parcel parcel) {
        this.mEnabled = parcel.readParcelable(Enabled.class.getClassLoader());
        this.mText = parcel.readParcelable(Text.class.getClassLoader());
        this.mUrl = parcel.readParcelable(WalletUrl.class.getClassLoader());
        this.mDescription = parcel.readParcelable(Description.class.getClassLoader());
        this.mTitle = parcel.readParcelable(Title.class.getClassLoader());
        this.mImage = parcel.readParcelable(Image.class.getClassLoader());
    }

    public static final Creator<Gloat> CREATOR = new Creator<Gloat>() {
        @Override
        public Gloat createFromParcel(Parcel parcel) {
            return new Gloat(parcel);
        }

        @Override
        public Gloat[] newArray(int size) {
            return new Gloat[size];
        }
    };
}
