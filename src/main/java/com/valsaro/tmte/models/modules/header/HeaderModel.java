/*
 * Holds a header module's call-to-action and image on top of BaseModel. Gson fills them from the
 * "cta" and "image" keys, and the model travels through parcels. writeToParcel writes the base
 * fields, then cta, then image, and the parcel constructor reads them back in that same order. The
 * getters return a new empty Cta or Image for a null field, but the public fields themselves may
 * still hold null.
 */
package com.valsaro.tmte.models.modules.header;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import com.valsaro.tmte.models.modules.BaseModel;
import com.valsaro.tmte.models.modules.Cta;
import com.valsaro.tmte.models.modules.Image;

public class HeaderModel extends BaseModel{

    public final static Parcelable.Creator<HeaderModel> CREATOR = new Parcelable.Creator<HeaderModel>() {
        public HeaderModel createFromParcel(Parcel in) {
            return new HeaderModel(in);
        }

        public HeaderModel[] newArray(int size) {
            return (new HeaderModel[size]);
        }
    };
        
    @SerializedName("cta")
    public Cta mCta;
    
    @SerializedName("image")
    public Image mImage;

    protected HeaderModel(Parcel in) {
        super(in);

        this.mCta = in.readParcelable(Cta.class.getClassLoader());

        this.mImage = in.readParcelable(Image.class.getClassLoader());
    }
    
    /**
     * No-argument constructor; both fields stay null until assigned.
     */
    public HeaderModel() {
    }

    public Cta getCta() {
        return mCta == null ? new Cta() : mCta;
    }

    public Image getImage() {
        return mImage == null ? new Image() : mImage;
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        
        // writeParcelable accepts null, and readParcelable then gives back null.
        dest.writeParcelable(mCta, flags);
        
        dest.writeParcelable(mImage, flags);
    }

    public int describeContents() {
        return 0;
    }
}
