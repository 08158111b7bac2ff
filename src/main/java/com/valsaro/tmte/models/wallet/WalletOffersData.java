/*
 * One offer entry in the wallet list, parsed by Gson from keys such as status, title, rewardKey
 * and redemptionMethod, and parceled field by field. Most string getters trim the value and turn
 * null into an empty string. Image, message color and the clock flag are returned as stored and
 * may be null. getType returns the fixed TYPE_OFFERS_DETAIL code, while the JSON type string is
 * read through getWalletType. writeToParcel and the private Parcel constructor must list the
 * fourteen values in the same order.
 */
package com.valsaro.tmte.models.wallet;

import android.os.Parcel;

import com.valsaro.tmte.models.modules.Image;

import com.google.gson.annotations.SerializedName;

public class WalletOffersData extends WalletItemType {
    @SerializedName("status")
    private String status;

    /**
     * This is a boxed Boolean, so it is null when the key is missing from the JSON. After a trip
     * through a Parcel it is never null.
     */
    @SerializedName("showClock")
    private Boolean showClock;

    @SerializedName("message")
    private String message;

    @SerializedName("messageColor")
    private String messageColor;

    @SerializedName("rewardKey")
    private String rewardKey;

    @SerializedName("title")
    private String title;

    /**
     * Kept as a string and read through getWalletType, because getType already returns the int
     * kind code inherited from WalletItemType.
     */
    @SerializedName("type")
    private String type;

    @SerializedName("contentKey")
    private String contentKey;

    @SerializedName("image")
    private Image image;

    @SerializedName("statusDate")
    private String statusDate;

    @SerializedName("location")
    private String location;

    @SerializedName("redemptionMethod")
    private String redemptionMethod;

    @SerializedName("activeOn")
    private String activeOn;

    @SerializedName("claimedOn")
    private String claimedOn;


    public String getActiveOn() {
        // Trimming strips the surrounding whitespace. For example, "  Active " comes back as
        // "Active", and null comes back as "".
        return activeOn == null ? "" : activeOn.trim();
    }

    public String getClaimedOn() {
        return claimedOn == null ? "" : claimedOn.trim();
    }

    public String getContentKey() {
        return contentKey == null ? "" : contentKey.trim();
    }

    public Image getImage() {
        // Unlike most getters here, this can return null, so callers must check for it.
        return image;
    }

    public String getLocation() {
        return location == null ? "" : location.trim();
    }

    public String getMessage() {
        return message == null ? "" : message.trim();
    }

    public String getMessageColor() {
        // Returned untrimmed and possibly null.
        return messageColor;
    }

    public String getRedemptionMethod() {
        return redemptionMethod == null ? "" : redemptionMethod.trim();
    }

    public String getRewardKey() {
        return rewardKey == null ? "" : rewardKey.trim();
    }

    public Boolean getShowClock() {
        // May be null when the key was absent, so compare it with Boolean.TRUE rather than
        // unboxing it.
        return showClock;
    }

    public String getStatus() {
        return status == null ? "" : status.trim();
    }

    public String getStatusDate() {
        return statusDate == null ? "" : statusDate.trim();
    }

    public String getTitle() {
        return title == null ? "" : title.trim();
    }

    public String getWalletType() {
        return type == null ? "" : type.trim();
    }

    public void setActiveOn(String activeOn) {
        this.activeOn = activeOn;
    }

    public void setClaimedOn(String claimedOn) {
        this.claimedOn = claimedOn;
    }

    public void setContentKey(String contentKey) {
        this.contentKey = contentKey;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageColor(String messageColor) {
        this.messageColor = messageColor;
    }

    public void setRedemptionMethod(String redemptionMethod) {
        this.redemptionMethod = redemptionMethod;
    }

    public void setRewardKey(String rewardKey) {
        this.rewardKey = rewardKey;
    }

    public void setShowClock(Boolean showClock) {
        this.showClock = showClock;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusDate(String statusDate) {
        this.statusDate = statusDate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWalletType(String type) {
        this.type = type;
    }


    @Override
    public int getType() {
        // This code is fixed and does not depend on the type string, so list code can tell this
        // entry from status entries.
        return WalletItemType.TYPE_OFFERS_DETAIL;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order below must match the reads in the Parcel constructor. A new field has to be
        // added at the same position in both.
        dest.writeString(this.status);
        // showClock may be absent from the response; treat a missing value as false
        dest.writeInt(Boolean.TRUE.equals(this.showClock) ? 1 : 0);
        dest.writeString(this.message);
        dest.writeString(this.messageColor);
        dest.writeString(this.rewardKey);
        dest.writeString(this.title);
        dest.writeString(this.type);
        dest.writeString(this.contentKey);
        dest.writeParcelable(this.image, flags);
        dest.writeString(this.statusDate);
        dest.writeString(this.location);
        dest.writeString(this.redemptionMethod);
        dest.writeString(this.activeOn);
        dest.writeString(this.claimedOn);
    }

    /**
     * Private, so instances are rebuilt from a Parcel only through CREATOR.
     */
    private WalletOffersData(Parcel in) {
        this.status = in.readString();
        // Any non-zero int reads as true. A null flag, which was written as 0, therefore comes
        // back as false, not null.
        this.showClock = in.readInt() != 0;
        this.message = in.readString();
        this.messageColor = in.readString();
        this.rewardKey = in.readString();
        this.title = in.readString();
        this.type = in.readString();
        this.contentKey = in.readString();
        this.image = in.readParcelable(Image.class.getClassLoader());
        this.statusDate = in.readString();
        this.location = in.readString();
        this.redemptionMethod = in.readString();
        this.activeOn = in.readString();
        this.claimedOn = in.readString();
    }

    public static final Creator<WalletOffersData> CREATOR = new Creator<WalletOffersData>() {
        @Override
        public WalletOffersData createFromParcel(Parcel source) {
            return new WalletOffersData(source);
        }

        @Override
        public WalletOffersData[] newArray(int size) {
            return new WalletOffersData[size];
        }
    };
}
