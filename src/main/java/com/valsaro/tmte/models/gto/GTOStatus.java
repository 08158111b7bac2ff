package com.valsaro.tmte.models.gto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Only eTag crosses the parcel: writeToParcel and the Parcel constructor each handle just this one
 * string, and they must change together.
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
    }

    public GTOStatus() {
    }

    /**
     * isGtoAvailable is not read here, so it keeps its default of false.
     */
    protected GTOStatus(Parcel in) {
        this.eTag = in.readString();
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
