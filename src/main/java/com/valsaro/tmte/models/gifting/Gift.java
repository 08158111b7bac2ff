/*
 * Gson-mapped gifting entry that groups the enabled, text, url, description, image and title
 * values plus a confirmation body and image, each as its own model object. Getters substitute a
 * fresh empty object for any field the JSON left out, so callers can chain calls without null
 * checks. Parceling first writes the BaseModel part and then the eight fields in a fixed order,
 * which the Parcel constructor reads back in that same order.
 */
package com.valsaro.tmte.models.gifting;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsaro.tmte.models.modules.BaseModel;
import com.valsaro.tmte.models.modules.Image;
import com.valsaro.tmte.models.modules.Text;
import com.valsaro.tmte.models.wallet.Description;
import com.valsaro.tmte.models.wallet.Enabled;
import com.valsaro.tmte.models.wallet.Title;
import com.valsaro.tmte.models.wallet.WalletUrl;

import com.google.gson.annotations.SerializedName;

public class Gift extends BaseModel {

    @SerializedName("enabled")
    private Enabled mEnabled;

    @SerializedName("text")
    private Text mText;

    @SerializedName("url")
    private WalletUrl mUrl;

    @SerializedName("description")
    private Description mDescription;

    @SerializedName("image")
    private Image mImage;

    @SerializedName("title")
    private Title mTitle;

    @SerializedName("confirmbody")
    private ConfirmBody mConfirmBody;

    @SerializedName("confirmimage")
    private ConfirmImage mConfirmImage;

    public Gift() {
    }

    /**
     * Each getter below builds a new default object on every call while its field is null, so
     * edits to that returned object are not kept. Only the two confirmation fields have setters.
     */
    public ConfirmBody getConfirmBody() {
        return mConfirmBody == null ? new ConfirmBody() : mConfirmBody;
    }

    public ConfirmImage getConfirmImage() {
        return mConfirmImage == null ? new ConfirmImage() : mConfirmImage;
    }

    public Description getDescription() {
        return mDescription == null ? new Description() : mDescription;
    }

    public Enabled getEnabled() {
        return mEnabled == null ? new Enabled() : mEnabled;
    }

    public Image getImage() {
        return mImage == null ? new Image() : mImage;
    }

    public Text getText() {
        return mText == null ? new Text() : mText;
    }

    public Title getTitle() {
        return mTitle == null ? new Title() : mTitle;
    }

    public WalletUrl getWalletUrl() {
        return mUrl == null ? new WalletUrl() : mUrl;
    }

    public void setConfirmBody(ConfirmBody confirmBody) {
        mConfirmBody = confirmBody;
    }

    public void setConfirmImage(ConfirmImage confirmImage) {
        mConfirmImage = confirmImage;
    }

    /**
     * super.writeToParcel must come first because the Parcel constructor calls super(in) before
     * reading these fields. writeParcelable records each value's class so that readParcelable can
     * rebuild it, and a null field is written as a null marker and read back as null.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(mEnabled, flags);
        dest.writeParcelable(mText, flags);
        dest.writeParcelable(mUrl, flags);
        dest.writeParcelable(mDescription, flags);
        dest.writeParcelable(mImage, flags);
        dest.writeParcelable(mTitle, flags);
        dest.writeParcelable(mConfirmBody, flags);
        dest.writeParcelable(mConfirmImage, flags);
    }

    /**
     * Prints the raw fields, so absent values show as null rather than as the defaults the getters
     * return.
     */
    @Override
    public String toString() {
        return "Gift{" + "mEnabled=" + mEnabled + ", mText=" + mText + ", mUrl=" + mUrl + ", mDescription=" + mDescription + ", mImage=" + mImage + ", mTitle=" + mTitle +
                ", mConfirmBody=" + mConfirmBody + ", mConfirmImage=" + mConfirmImage + '}';
    }

    /**
     * These reads must keep the exact order of writeToParcel. Each read passes the class loader of
     * its declared type so that the stored value's CREATOR can be found.
     */
    protected Gift(final Parcel in) {
        super(in);
        mEnabled = in.readParcelable(Enabled.class.getClassLoader());
        mText = in.readParcelable(Text.class.getClassLoader());
        mUrl = in.readParcelable(WalletUrl.class.getClassLoader());
        mDescription = in.readParcelable(Description.class.getClassLoader());
        mImage = in.readParcelable(Image.class.getClassLoader());
        mTitle = in.readParcelable(Title.class.getClassLoader());
        mConfirmBody = in.readParcelable(ConfirmBody.class.getClassLoader());
        mConfirmImage = in.readParcelable(ConfirmImage.class.getClassLoader());
    }

    public static final Parcelable.Creator<Gift> CREATOR = new Parcelable.Creator<Gift>() {
        @Override
        public Gift createFromParcel(final Parcel source) {
            return new Gift(source);
        }

        @Override
        public Gift[] newArray(final int size) {
            return new Gift[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
