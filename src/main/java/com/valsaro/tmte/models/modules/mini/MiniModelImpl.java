/*
 * Holds a module's image and info, filled by Gson through the serialized names and passed between
 * Android components as a Parcelable. The parcel layout is the BaseModel fields first, then image,
 * then info.
 */
package com.valsaro.tmte.models.modules.mini;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsaro.tmte.models.modules.BaseModel;
import com.valsaro.tmte.models.modules.Image;
import com.valsaro.tmte.models.modules.Info;

import com.google.gson.annotations.SerializedName;

public class MiniModelImpl extends BaseModel implements MiniModel {

    @SerializedName("image")
    public Image mImage;

    @SerializedName("info")
    public Info mInfo;

    public MiniModelImpl() {
    }

    @Override
    public Image getImage() {
        // A missing image yields a fresh empty Image on each call. It is not stored, so changes
        // made to the returned object are lost.
        if (mImage == null) {
            return new Image();
        }
        return mImage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first because the Parcel constructor calls super(in) before it reads
        // image and info, so all three parts must keep this order on both sides.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.mImage, flags);
        dest.writeParcelable(this.mInfo, flags);
    }

    protected MiniModelImpl(Parcel in) {
        super(in);
        this.mImage = in.readParcelable(Image.class.getClassLoader());
        this.mInfo = in.readParcelable(Info.class.getClassLoader());
    }

    public static final Parcelable.Creator<MiniModelImpl> CREATOR = new Parcelable.Creator<MiniModelImpl>() {
        @Override
        public MiniModelImpl createFromParcel(Parcel source) {
            return new MiniModelImpl(source);
        }

        @Override
        public MiniModelImpl[] newArray(int size) {
            return new MiniModelImpl[size];
        }
    };
}
