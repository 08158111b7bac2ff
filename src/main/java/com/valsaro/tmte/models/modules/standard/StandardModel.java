/*
 * Models a standard module with a main image, a pre image, a post image and a revealed flag. Gson
 * fills the images from the "image", "image_pre" and "image_post" keys, and the model travels
 * through parcels. writeToParcel and the parcel constructor must keep one order: base fields,
 * image, post image, pre image, then the flag as one byte. Changing that order in only one of them
 * would mix up the images on restore.
 */
package com.valsaro.tmte.models.modules.standard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import com.valsaro.tmte.models.modules.BaseModel;
import com.valsaro.tmte.models.modules.Image;

public class StandardModel extends BaseModel {

    public final static Parcelable.Creator<StandardModel> CREATOR = new Creator<StandardModel>() {
        public StandardModel createFromParcel(Parcel in) {
            return new StandardModel(in);
        }

        public StandardModel[] newArray(int size) {
            return (new StandardModel[size]);
        }
    };

    @SerializedName("image")
    private Image mImage;

    @SerializedName("image_post")
    private Image mImagePost;

    @SerializedName("image_pre")
    private Image mImagePre;

    /**
     * Has no SerializedName key, unlike the images; set through setRevealed and kept across
     * parceling.
     */
    private boolean isRevealed;

    protected StandardModel(Parcel in) {
        super(in);

        this.mImage = in.readParcelable(Image.class.getClassLoader());
        this.mImagePost = in.readParcelable(Image.class.getClassLoader());
        this.mImagePre = in.readParcelable(Image.class.getClassLoader());
        // Any nonzero byte reads as true, and writeToParcel writes 1 for true and 0 for false.
        this.isRevealed = in.readByte() != 0;
    }

    public StandardModel() {}

    public Image getImage() {
        // A null image gives a new empty Image on each call, so changes to it are lost; store one
        // with the setter.
        return mImage == null ? new Image() : mImage;
    }

    public Image getImagePost() {
        return mImagePost == null ? new Image() : mImagePost;
    }

    public Image getImagePre() {
        return mImagePre == null ? new Image() : mImagePre;
    }

    public boolean isRevealed() {
        return isRevealed;
    }

    public void setImage(Image image) {
        this.mImage = image;
    }

    public void setImagePost(Image imagePost) {
        this.mImagePost = imagePost;
    }

    public void setImagePre(Image imagePre) {
        this.mImagePre = imagePre;
    }

    public void setRevealed(boolean isRevealed) {
        this.isRevealed = isRevealed;
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeParcelable(mImage, flags);
        dest.writeParcelable(mImagePost, flags);
        dest.writeParcelable(mImagePre, flags);
        dest.writeByte((byte) (isRevealed ? 1 : 0));
    }

    public int describeContents() {
        return 0;
    }
}
