/*
 * Visibility flags for a digital card and three parts of it (name, QR code and member id), each a
 * nullable Boolean that defaults to false. Gson fills them from the JSON keys visible, name,
 * qrCode and memberId. The Parcel methods carry all four in one fixed order. Setter names follow
 * the JSON keys rather than the getter names.
 */
package com.valsaro.tmte.models.featuretoggle;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Holds feature flag for the digital card and all its subviews
 */
public class DigitalCardFeature implements Parcelable {
    private final boolean DEFAULT_VISIBILITY = false;

    @SerializedName("visible")
    private Boolean visible = DEFAULT_VISIBILITY;

    /**
     * The JSON key name maps to this field. A body like {"visible":true,"name":true} shows the
     * card and the name, while qrCode and memberId stay at their false defaults.
     */
    @SerializedName("name")
    private Boolean isNameVisible = DEFAULT_VISIBILITY;

    @SerializedName("qrCode")
    private Boolean isQrCodeVisible = DEFAULT_VISIBILITY;

    @SerializedName("memberId")
    private Boolean isMemberIdVisible = DEFAULT_VISIBILITY;

    public DigitalCardFeature() {
    }

    /**
     * Each getter returns the stored object. That is null if a setter, Gson or the Parcel
     * constructor stored null, and a caller that unboxes it would then throw.
     */
    public Boolean isMemberIdVisible() {
        return this.isMemberIdVisible;
    }

    public Boolean isNameVisible() {
        return this.isNameVisible;
    }

    public Boolean isQrCodeVisible() {
        return this.isQrCodeVisible;
    }

    public Boolean isVisible() {
        return this.visible;
    }

    public void setMemberId(Boolean memberId) {
        this.isMemberIdVisible = memberId;
    }

    public void setName(Boolean name) {
        this.isNameVisible = name;
    }

    public void setQrCode(Boolean qrCode) {
        this.isQrCodeVisible = qrCode;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    @Override
    public String toString() {
        return "DigitalCardFeature{" +
                "visible=" + visible +
                ", isNameVisible=" + isNameVisible +
                ", isQrCodeVisible=" + isQrCodeVisible +
                ", isMemberIdVisible=" + isMemberIdVisible +
                '}';
    }

    //Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.visible);
        dest.writeValue(this.isNameVisible);
        dest.writeValue(this.isQrCodeVisible);
        dest.writeValue(this.isMemberIdVisible);
    }

    /**
     * Reads the four values in writeToParcel's order: visible, name, QR code, member id.
     * Reordering one side alone moves each flag onto its neighbour's field.
     */
    protected DigitalCardFeature(Parcel in) {
        this.visible = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isNameVisible = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isQrCodeVisible = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isMemberIdVisible = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Creator<DigitalCardFeature> CREATOR = new Creator<DigitalCardFeature>() {
        @Override
        public DigitalCardFeature createFromParcel(Parcel source) {
            return new DigitalCardFeature(source);
        }

        @Override
        public DigitalCardFeature[] newArray(int size) {
            return new DigitalCardFeature[size];
        }
    };
}
