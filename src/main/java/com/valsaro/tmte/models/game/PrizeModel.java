/*
 * Describes one prize record as Gson reads it from JSON, with each field bound to a key of the
 * same name and the timestamps kept as raw strings with no parsing. Plain getters and setters
 * expose the fields. The Parcelable methods copy all seventeen values in one fixed order, booleans
 * as single bytes and strings through writeString, so writeToParcel and the Parcel constructor
 * must stay in step.
 */
package com.valsaro.tmte.models.game;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PrizeModel implements Parcelable {
    /**
     * The four boolean fields are primitives, so a key missing from the JSON leaves them false.
     */
    @SerializedName("requestAffidavit")
    private boolean requestAffidavit;
    /**
     * Date-like values such as acceptedOn, assignedOn and expiresOn stay strings exactly as the
     * JSON sent them, and any date handling has to parse them first.
     */
    @SerializedName("acceptedOn")
    private String acceptedOn;
    @SerializedName("assignedOn")
    private String assignedOn;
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
    @SerializedName("expiresOn")
    private String expiresOn;
    @SerializedName("showLocked")
    private boolean showLocked;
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
    /**
     * rank is kept as a string rather than a number, so comparing two ranks as strings orders "10"
     * before "9".
     */
    @SerializedName("rank")
    private String rank;

    /**
     * Gson builds instances through this no-argument constructor and then sets the fields by
     * reflection.
     */
    public PrizeModel(){}

    /**
     * Getters return fields as stored; string getters return null when the JSON omitted the key or
     * when a parcel carried null.
     */
    public String getAcceptedOn() {
        return acceptedOn;
    }

    public String getActiveOn() {
        return activeOn;
    }

    public String getActiveUntil() {
        return activeUntil;
    }

    public String getAssignedOn() {
        return assignedOn;
    }

    public String getContentKey() {
        return contentKey;
    }

    public String getExpiresOn() {
        return expiresOn;
    }

    public String getRank() {
        return rank;
    }

    public String getRedemptionCode() {
        return redemptionCode;
    }

    public String getRedemptionMethod() {
        return redemptionMethod;
    }

    public String getRewardGroup() {
        return rewardGroup;
    }

    public String getRewardKey() {
        return rewardKey;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public boolean isClaimable() {
        return isClaimable;
    }

    public boolean isGiftable() {
        return isGiftable;
    }

    public boolean isRequestAffidavit() {
        return requestAffidavit;
    }

    public boolean isShowLocked() {
        return showLocked;
    }

    /**
     * Setters assign without checks, so null and empty strings are accepted.
     */
    public void setAcceptedOn(final String acceptedOn) {
        this.acceptedOn = acceptedOn;
    }

    public void setActiveOn(final String activeOn) {
        this.activeOn = activeOn;
    }

    public void setActiveUntil(final String activeUntil) {
        this.activeUntil = activeUntil;
    }

    public void setAssignedOn(final String assignedOn) {
        this.assignedOn = assignedOn;
    }

    public void setClaimable(final boolean claimable) {
        isClaimable = claimable;
    }

    public void setContentKey(final String contentKey) {
        this.contentKey = contentKey;
    }

    public void setExpiresOn(final String expiresOn) {
        this.expiresOn = expiresOn;
    }

    public void setGiftable(final boolean giftable) {
        isGiftable = giftable;
    }

    public void setRank(final String rank) {
        this.rank = rank;
    }

    public void setRedemptionCode(final String redemptionCode) {
        this.redemptionCode = redemptionCode;
    }

    public void setRedemptionMethod(final String redemptionMethod) {
        this.redemptionMethod = redemptionMethod;
    }

    public void setRequestAffidavit(final boolean requestAffidavit) {
        this.requestAffidavit = requestAffidavit;
    }

    public void setRewardGroup(final String rewardGroup) {
        this.rewardGroup = rewardGroup;
    }

    public void setRewardKey(final String rewardKey) {
        this.rewardKey = rewardKey;
    }

    public void setShowLocked(final boolean showLocked) {
        this.showLocked = showLocked;
    }

    public void setStatus(final String status) {
        this.status = status;
    }

    public void setType(final String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // requestAffidavit is written first as a byte, 1 for true and 0 for false, matching the
        // first read in the Parcel constructor.
        dest.writeByte(this.requestAffidavit ? (byte) 1 : (byte) 0);
        dest.writeString(this.acceptedOn);
        dest.writeString(this.assignedOn);
        dest.writeString(this.redemptionCode);
        dest.writeString(this.status);
        dest.writeString(this.rewardKey);
        dest.writeString(this.rewardGroup);
        dest.writeString(this.type);
        dest.writeString(this.expiresOn);
        // showLocked sits tenth in the sequence, between expiresOn and activeOn; inserting or
        // moving any write shifts every later read.
        dest.writeByte(this.showLocked ? (byte) 1 : (byte) 0);
        dest.writeString(this.activeOn);
        dest.writeString(this.activeUntil);
        dest.writeString(this.contentKey);
        dest.writeString(this.redemptionMethod);
        // isClaimable and isGiftable go out back to back as bytes, fifteenth and sixteenth.
        dest.writeByte(this.isClaimable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isGiftable ? (byte) 1 : (byte) 0);
        // rank is the last value; adding a field means appending a write here and a matching read
        // at the end of the constructor.
        dest.writeString(this.rank);
    }

    protected PrizeModel(Parcel in) {
        // Reads mirror writeToParcel one for one. readByte() != 0 turns each stored byte back into
        // a boolean, and readString returns null for a string that was written as null.
        this.requestAffidavit = in.readByte() != 0;
        this.acceptedOn = in.readString();
        this.assignedOn = in.readString();
        this.redemptionCode = in.readString();
        this.status = in.readString();
        this.rewardKey = in.readString();
        this.rewardGroup = in.readString();
        this.type = in.readString();
        this.expiresOn = in.readString();
        this.showLocked = in.readByte() != 0;
        this.activeOn = in.readString();
        this.activeUntil = in.readString();
        this.contentKey = in.readString();
        this.redemptionMethod = in.readString();
        this.isClaimable = in.readByte() != 0;
        this.isGiftable = in.readByte() != 0;
        this.rank = in.readString();
    }

    /**
     * CREATOR is the static field Android looks up to rebuild PrizeModel objects and arrays from a
     * Parcel.
     */
    public static final Creator<PrizeModel> CREATOR = new Creator<PrizeModel>() {
        @Override
        public PrizeModel createFromParcel(Parcel source) {
            return new PrizeModel(source);
        }

        @Override
        public PrizeModel[] newArray(int size) {
            return new PrizeModel[size];
        }
    };
}
