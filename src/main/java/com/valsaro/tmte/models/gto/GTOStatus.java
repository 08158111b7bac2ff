package com.valsaro.tmte.models.gto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * eTag and isGtoAvailable cross the parcel: writeToParcel and the Parcel constructor each handle
 * these two fields in the same order, and they must change together.
 */
public class GTOStatus implements Parcelable {

    @SerializedName("isGtoAvailable")
    private boolean isGtoAvailable;

    @SerializedName("eTag")
    private String eTag;

    /**
     * Returns the same static CREATOR instance as the field below.
     */
    public static Parcelable.Creator<GTOStatus> getCREATOR() {
        return CREATOR;
    }

    public boolean isGtoAvailable() {
        return isGtoAvailable;
    }

    public void setGtoAvailable(boolean gtoAvailable) {
        isGtoAvailable = gtoAvailable;
    }

    public String getETag() {
        return eTag;
    }

    public void setETag(String eTag) {
        this.eTag = eTag;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.eTag);
        dest.writeByte((byte) (this.isGtoAvailable ? 1 : 0));
    }

    public GTOStatus() {
    }

    /**
     * isGtoAvailable is read after eTag, matching the order in writeToParcel.
     */
    protected GTOStatus(Parcel in) {
        this.eTag = in.readString();
        this.isGtoAvailable = in.readByte() != 0;
    }

    public static final Parcelable.Creator<GTOStatus> CREATOR = new Parcelable.Creator<GTOStatus>() {
        @Override
        public GTOStatus createFromParcel(Parcel source) {
            return new GTOStatus(source);
        }

        @Override
        public GTOStatus[] newArray(int size) {
            return new GTOStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
