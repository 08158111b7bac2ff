package com.valsaro.tmte.models.modules.standard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.valsaro.tmte.models.modules.BaseModel;
import com.valsaro.tmte.models.modules.Image;

/**
 * Model to handle models that can have three different images:
 * <ul>
 * <li>pre</li>
 * <li>normal</li>
 * <li>post</li>
 * </ul>
 * These items can have the state of being a normal image or can have the state of being revealed
 * with a pre and post image values
 */
public class VariableModel extends BaseModel {

    @SerializedName("image_post")
    private Image mImagePost;
    /**
     * Both keys are accepted on input. "image_pre" is the name used when serializing.
     */
    @SerializedName(value = "image_pre", alternate = "preImage")
    private Image mImagePre;
    @SerializedName("image")
    private Image mImage;
    private boolean isRevealed;

    public VariableModel() { }

    /**
     * Never returns null. A missing image yields a new empty Image on each call, so changes made
     * to it are not kept.
     */
    public Image getImagePre() {
        if (mImagePre == null) {
            return new Image();
        }
        return mImagePre;
    }

    public void setImagePre(Image mImagePre) {
        this.mImagePre = mImagePre;
    }

    public Image getImagePost() {
        if (mImagePost == null) {
            return new Image();
        }
        return mImagePost;
    }

    public void setImagePost(Image mImagePost) {
        this.mImagePost = mImagePost;
    }

    public Image getImage() {
        if (mImage == null) {
            return new Image();
        }
        return mImage;
    }

    public void setImage(Image mImage) {
        this.mImage = mImage;
    }

    /**
     * Is Clickable if image location is not empty
     *
     * @return true if image location is not empty
     */
    public boolean isClickable() {
        // A null or empty location means there is nothing to open.
        return getImage().getLocation() != null && !getImage().getLocation().isEmpty();
    }

    public boolean isRevealed() {
        return isRevealed;
    }

    public void setRevealed(boolean revealed) {
        isRevealed = revealed;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the parent fields first, then image, post, pre and the revealed flag. The Parcel
        // constructor must read in exactly this order.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(mImage, flags);
        dest.writeParcelable(mImagePost, flags);
        dest.writeParcelable(mImagePre, flags);
        dest.writeByte((byte) (isRevealed ? 1 : 0));
    }

    protected VariableModel(Parcel in) {
        super(in);
        mImage = in.readParcelable(Image.class.getClassLoader());
        mImagePost = in.readParcelable(Image.class.getClassLoader());
        mImagePre = in.readParcelable(Image.class.getClassLoader());
        isRevealed = in.readByte() != 0;
    }

    public static final Parcelable.Creator<VariableModel> CREATOR = new Parcelable.Creator<VariableModel>() {
        @Override
        public VariableModel createFromParcel(Parcel in) {
            return new VariableModel(in);
        }

        @Override
        public VariableModel[] newArray(int size) {
            return new VariableModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
