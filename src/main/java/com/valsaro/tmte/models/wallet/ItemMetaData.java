/*
 * Holds one entry of OfferMetaData's "rewards" list: string values such as keys and codes, a rank,
 * and flags for requestAffidavit, isGiftable and isClaimable. Gson maps each field from the JSON
 * name in its annotation. All other accessors pass values through unchanged, but getPartner and
 * getRedemptionCode turn null into "", so other absent strings stay null. Parceling writes
 * eighteen values in a fixed order, and the parcel constructor reads them back one for one.
 */
package com.valsaro.tmte.models.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Model class for wallet item details within OfferMetaData.
 */

public class ItemMetaData implements Parcelable {
    /**
     * The three flags are private and reached only through is/set methods, while the string fields
     * and rank are also public.
     */
    @SerializedName("requestAffidavit")
    private boolean requestAffidavit;
    @SerializedName("rewardKey")
    public String rewardKey;
    @SerializedName("contentKey")
    public String contentKey;
    @SerializedName("assignedOn")
    public String assignedOn;
    @SerializedName("redeemedOn")
    public String redeemedOn;
    @SerializedName("giftedOn")
    public String giftedOn;
    @SerializedName("expiresOn")
    public String expiresOn;
    @SerializedName("redemptionCode")
    public String redemptionCode;
    @SerializedName("activeOn")
    public String activeOn;
    @SerializedName("activeUntil")
    public String activeUntil;
    @SerializedName("giftCode")
    public String giftCode;
    @SerializedName("redemptionMethod")
    public String redemptionMethod;
    @SerializedName("type")
    public String type;
    @SerializedName("status")
    public String status;
    /**
     * Stays 0 when the JSON has no rank, because Gson leaves an absent primitive at its default.
     */
    @SerializedName("rank")
    public int rank;
    @SerializedName("isGiftable")
    private boolean isGiftable;
    @SerializedName("isClaimable")
    private boolean isClaimable;
    @SerializedName("partner")
    public String partner;

    /**
     * Starts with every string null, rank 0 and all flags false.
     */
    public ItemMetaData() {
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

    public String getGiftCode() {
        return giftCode;
    }

    public String getGiftedOn() {
        return giftedOn;
    }

    public String getPartner() {
        // Unlike the other getters, this one writes "" into the field when it is null. After the
        // first call the object itself has changed, and a later writeToParcel sends "" instead of
        // null.
        if (partner == null) partner = "";
        return partner;
    }

    public int getRank() {
        return rank;
    }

    public String getRedeemedOn() {
        return redeemedOn;
    }

    public String getRedemptionCode() {
        // Returns "" for a missing code without storing it, so the field and the parcel still hold
        // null.
        return redemptionCode == null ? "" : redemptionCode;
    }

    public String getRedemptionMethod() {
        return redemptionMethod;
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

    public void setActiveOn(String activeOn) {
        this.activeOn = activeOn;
    }

    public void setActiveUntil(String activeUntil) {
        this.activeUntil = activeUntil;
    }


    public void setAssignedOn(String assignedOn) {
        this.assignedOn = assignedOn;
    }

    public void setClaimable(boolean claimable) {
        isClaimable = claimable;
    }

    public void setContentKey(String contentKey) {
        this.contentKey = contentKey;
    }

    public void setExpiresOn(String expiresOn) {
        this.expiresOn = expiresOn;
    }

    public void setGiftCode(String giftCode) {
        this.giftCode = giftCode;
    }

    public void setGiftable(boolean giftable) {
        isGiftable = giftable;
    }

    public void setGiftedOn(String giftedOn) {
        this.giftedOn = giftedOn;
    }


    public void setPartner(String partner) {
        this.partner = partner;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setRedeemedOn(String redeemedOn) {
        this.redeemedOn = redeemedOn;
    }

    public void setRedemptionCode(String redemptionCode) {
        this.redemptionCode = redemptionCode;
    }

    public void setRedemptionMethod(String redemptionMethod) {
        this.redemptionMethod = redemptionMethod;
    }

    public boolean isRequestAffidavit() {
        return requestAffidavit;
    }

    public void setRequestAffidavit(boolean requestAffidavit) {
        this.requestAffidavit = requestAffidavit;
    }

    public void setRewardKey(String rewardKey) {
        this.rewardKey = rewardKey;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Shows only the two keys, status and the giftable and claimable flags; the other strings
        // and rank are left out.
        return "ItemMetaData{" +
                "rewardKey ='" + rewardKey + '\'' +
                ", contentKey ='" + contentKey + '\'' +
                ", status ='" + status + '\'' +
                ", giftable ='" + isGiftable + '\'' +
                ", claimable ='" + isClaimable + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean goes out as one byte, 1 for true and 0 for false; the constructor reads any
        // nonzero byte back as true.
        dest.writeByte(this.requestAffidavit ? (byte) 1 : (byte) 0);
        dest.writeString(this.rewardKey);
        dest.writeString(this.contentKey);
        dest.writeString(this.assignedOn);
        dest.writeString(this.redeemedOn);
        dest.writeString(this.giftedOn);
        dest.writeString(this.expiresOn);
        dest.writeString(this.redemptionCode);
        dest.writeString(this.activeOn);
        dest.writeString(this.activeUntil);
        dest.writeString(this.giftCode);
        dest.writeString(this.redemptionMethod);
        dest.writeString(this.type);
        dest.writeString(this.status);
        // The full order is requestAffidavit, the thirteen strings from rewardKey to status, rank,
        // isGiftable, isClaimable and partner. A new field must be added at the same position here
        // and in the constructor.
        dest.writeInt(this.rank);
        dest.writeByte(this.isGiftable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isClaimable ? (byte) 1 : (byte) 0);
        dest.writeString(this.partner);
    }

    /**
     * Reads the eighteen values in exactly the write order; a string read where an int was
     * written, or one skipped value, shifts every later field.
     */
    protected ItemMetaData(Parcel in) {
        this.requestAffidavit = in.readByte() != 0;
        this.rewardKey = in.readString();
        this.contentKey = in.readString();
        this.assignedOn = in.readString();
        this.redeemedOn = in.readString();
        this.giftedOn = in.readString();
        this.expiresOn = in.readString();
        this.redemptionCode = in.readString();
        this.activeOn = in.readString();
        this.activeUntil = in.readString();
        this.giftCode = in.readString();
        this.redemptionMethod = in.readString();
        this.type = in.readString();
        this.status = in.readString();
        this.rank = in.readInt();
        this.isGiftable = in.readByte() != 0;
        this.isClaimable = in.readByte() != 0;
        this.partner = in.readString();
    }

    /**
     * Android uses this static field to rebuild an ItemMetaData from a parcel, including the items
     * inside OfferMetaData's list.
     */
    public static final Creator<ItemMetaData> CREATOR = new Creator<ItemMetaData>() {
        @Override
        public ItemMetaData createFromParcel(Parcel source) {
            return new ItemMetaData(source);
        }

        @Override
        public ItemMetaData[] newArray(int size) {
            return new ItemMetaData[size];
        }
    };
}
