/*
 * Holds a redemption block that Gson parses from keys such as cta, redemption, image and copy, and
 * carries it between Android components as a Parcelable. Callers read it through null-safe
 * getters. The cta, image, copy and nested redemption getters return a throwaway empty object when
 * their field is null, while the action message, status message and body image getters create the
 * empty object once and keep it. writeToParcel writes the BaseModel part first and then seven
 * nested Parcelables, and the Parcel constructor reads them back in that same order. Because the
 * redemption field holds another instance of this class, parceling recurses until it meets a null.
 */
package com.valsaro.tmte.models.wallet;

import android.os.Parcel;

import com.valsaro.tmte.models.modules.BaseModel;
import com.valsaro.tmte.models.modules.Cta;
import com.valsaro.tmte.models.modules.Image;

import com.google.gson.annotations.SerializedName;

public class Redemption extends BaseModel {

    @SerializedName("cta")
    private Cta mCta;

    /**
     * Has the same type as the enclosing class, so a redemption object inside the JSON becomes a
     * nested instance, which may hold another in turn.
     */
    @SerializedName("redemption")
    private Redemption mWalletRedemption;

    @SerializedName("image")
    private Image mImage;

    @SerializedName("copy")
    private Copy mCopy;

    public Redemption() {
    }

    public Copy getCopy() {
        // When copy is null this returns a new empty Copy that is not stored, so changes made to
        // the returned object are not kept.
        return mCopy == null ? new Copy():mCopy;
    }

    public Cta getCta() {

        return mCta == null ? new Cta() : mCta;
    }

    public Image getImage() {
        return mImage == null ? new Image() : mImage;
    }

    public Redemption getmWalletRedemption() {
        // Gives callers something to chain on when no nested redemption was parsed, but each such
        // call returns a different empty object.
        return mWalletRedemption == null ? new Redemption():mWalletRedemption;
    }

    public void setCta(Cta mCta) {
        this.mCta = mCta;
    }

    public void setmWalletRedemption(Redemption mWalletRedemption) {
        this.mWalletRedemption = mWalletRedemption;
    }

    @Override
    public String toString() {
        // Guards each getContents call against null so that logging a partly parsed object does
        // not throw. It reads the fields rather than the getters, so printing never creates
        // defaults.
        return "Redemption{" +
                "mCta=" + mCta +
                ", mWalletRedemption=" + mWalletRedemption +
                ", mImage=" + mImage +
                ", mCopy=" + mCopy +
                ", mCopy.content=" + ((mCopy==null)? null : mCopy.getContents()) +
                ", actionMessage=" + ((actionMessage==null)? null : actionMessage.getContents()) +
                ", statusMessage=" + ((statusMessage==null)? null : statusMessage.getContents()) +
                '}';
    }

    @SerializedName("actionMessage")
    private  BaseModel actionMessage;

    @SerializedName("statusMessage")
    private  BaseModel statusMessage;

    @SerializedName("bodyimage")
    private Image bodyImage;


    public BaseModel getActionMessage() {
        // Unlike the getters above, this stores its default, so later calls return the same object
        // and edits to it persist. After this call the field is no longer null and is parceled as
        // an empty BaseModel.
        if (actionMessage == null) {
            actionMessage = new BaseModel();
        }
        return actionMessage;
    }

    public Image getBodyImage() {
        if (bodyImage == null) {
            bodyImage = new Image();
        }
        return bodyImage;
    }

    public BaseModel getStatusMessage() {
        if (statusMessage == null) {
            statusMessage = new BaseModel();
        }
        return statusMessage;
    }

    public void setActionMessage(BaseModel actionMessage) {
        this.actionMessage = actionMessage;
    }

    public void setBodyImage(Image bodyImage) {
        this.bodyImage = bodyImage;
    }

    public void setStatusMessage(BaseModel statusMessage) {
        this.statusMessage = statusMessage;
    }



        public static final Creator<Redemption> CREATOR = new Creator<Redemption>() {
            @Override
            public Redemption createFromParcel(Parcel in) {
                return new Redemption(in);
            }

            @Override
            public Redemption[] newArray(int size) {
                return new Redemption[size];
            }
        };

        public int describeContents() { return 0; }

        @Override
        public void writeToParcel(Parcel out, int flags) {
                // The base fields must come first because the Parcel constructor calls super(in)
                // before anything else. The seven writes below must keep the same order as the
                // reads there.
                super.writeToParcel(out, flags);
                out.writeParcelable(mCta, flags);
                out.writeParcelable(mWalletRedemption, flags);
                out.writeParcelable(mImage, flags);
                out.writeParcelable(mCopy, flags);
                out.writeParcelable(actionMessage,flags);
                out.writeParcelable(statusMessage,flags);
                out.writeParcelable(bodyImage, flags);
        }

        protected Redemption(Parcel in) {
                // Each read mirrors a write in writeToParcel. A field written as null is read back
                // as null, so the null-safe getters still matter after unparceling.
                super(in);
                this.mCta = in.readParcelable(Cta.class.getClassLoader());
                this.mWalletRedemption = in.readParcelable(Redemption.class.getClassLoader());
                this.mImage = in.readParcelable(Image.class.getClassLoader());
                this.mCopy = in.readParcelable(Copy.class.getClassLoader());
                this.actionMessage = in.readParcelable(BaseModel.class.getClassLoader());
                this.statusMessage = in.readParcelable(BaseModel.class.getClassLoader());
                this.bodyImage = in.readParcelable(Image.class.getClassLoader());
        }
}
