/*
 * Holds one reward record that Gson fills from the keys named in @SerializedName, and passes it
 * between Android components as a Parcelable. Only requestAffidavit and assignedOn have accessors,
 * so the other fields are set only by Gson or when read back from a parcel. writeToParcel and the
 * Parcel constructor have to handle the same fields in the same order.
 */
package com.valsaro.tmte.models.prize;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Affidavit implements Parcelable {

    /**
     * A no-argument constructor lets Gson create an instance before it fills the fields.
     */
    public Affidavit() {
    }

    public String getAssignedOn() {
        return assignedOn;
    }

    public boolean getRequestAffidavit() {
        return requestAffidavit;
    }

    public void setAssignedOn(String assignedOn) {
        this.assignedOn = assignedOn;
    }

    @SerializedName("requestAffidavit")
    private boolean requestAffidavit;
    @SerializedName("acceptedOn")
    private String acceptedOn;
    @SerializedName("assignedOn")
    private String assignedOn;
    @SerializedName("redeemedOn")
    private String redeemedOn;
    @SerializedName("redemptionCode")
    private String redemptionCode;
    @SerializedName("status")
    private String status;
    @SerializedName("rewardKey")
    private String rewardKey;
    @SerializedName("rewardGroup")
    private String rewardGroup;
    @SerializedName("type")
    private String type;
    /**
     * Typed as String rather than boolean, so this value is stored and parceled as text.
     */
    @SerializedName("showLocked")
    private String showLocked;
    @SerializedName("expiresOn")
    private String expiresOn;
    @SerializedName("activeOn")
    private String activeOn;
    @SerializedName("activeUntil")
    private String activeUntil;
    @SerializedName("contentKey")
    private String contentKey;
    @SerializedName("redemptionMethod")
    private String redemptionMethod;
    @SerializedName("isClaimable")
    private boolean isClaimable;
    @SerializedName("isGiftable")
    private boolean isGiftable;
    @SerializedName("rank")
    private int rank;


    @Override
    public int describeContents() {
        // Returning 0 says the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is written as one byte, 1 or 0, and read back as true for any nonzero byte.
        dest.writeByte(this.requestAffidavit ? (byte) 1 : (byte) 0);
        dest.writeString(this.acceptedOn);
        dest.writeString(this.assignedOn);
        dest.writeString(this.redeemedOn);
        dest.writeString(this.redemptionCode);
        dest.writeString(this.status);
        dest.writeString(this.rewardKey);
        dest.writeString(this.rewardGroup);
        dest.writeString(this.type);
        dest.writeString(this.showLocked);
        dest.writeString(this.expiresOn);
        dest.writeString(this.activeOn);
        dest.writeString(this.activeUntil);
        dest.writeString(this.contentKey);
        dest.writeString(this.redemptionMethod);
        dest.writeByte(this.isClaimable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isGiftable ? (byte) 1 : (byte) 0);
        dest.writeInt(this.rank);
    }

    /**
     * Reads the 18 values in exactly the order writeToParcel writes them. Adding or moving a field
     * on only one side shifts every later read onto the wrong type or field.
     */
    protected Affidavit(Parcel in) {
        this.requestAffidavit = in.readByte() != 0;
        this.acceptedOn = in.readString();
        this.assignedOn = in.readString();
        this.redeemedOn = in.readString();
        this.redemptionCode = in.readString();
        this.status = in.readString();
        this.rewardKey = in.readString();
        this.rewardGroup = in.readString();
        this.type = in.readString();
        this.showLocked = in.readString();
        this.expiresOn = in.readString();
        this.activeOn = in.readString();
        this.activeUntil = in.readString();
        this.contentKey = in.readString();
        this.redemptionMethod = in.readString();
        this.isClaimable = in.readByte() != 0;
        this.isGiftable = in.readByte() != 0;
        this.rank = in.readInt();
    }

    /**
     * Android uses this to rebuild instances from a parcel. newArray returns an array of nulls of
     * the requested size.
     */
    public static final Parcelable.Creator<Affidavit> CREATOR = new Parcelable.Creator<Affidavit>() {
        @Override
        public Affidavit createFromParcel(Parcel source) {
            return new Affidavit(source);
        }

        @Override
        public Affidavit[] newArray(int size) {
            return new Affidavit[size];
        }
    };
}
