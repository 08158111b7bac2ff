/*
 * Offer record that Gson fills from capitalized JSON names, with timestamps such as AwardedOn,
 * ExpiresOn and RedeemedOn kept as raw strings rather than parsed dates. Only the redemption code,
 * expiry, redemption time, content key and transfer status can be read here, and only transfer
 * status can also be replaced. serverDate has no @SerializedName and is a java.util.Date that is
 * set and read through its own accessors.
 */
package com.valsaro.tuesdays.prizelogic.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class OfferResponse{

    @SerializedName("ConfirmationKey")
    private String confirmationKey = null;
    @SerializedName("ParticipantKey")
    private String participantKey = null;
    @SerializedName("RewardKey")
    private String rewardKey = null;
    @SerializedName("Name")
    private String name = null;
    @SerializedName("Type")
    private TypeEnumResponse type = null;
    @SerializedName("RedemptionCode")
    private String redemptionCode = null;
    @SerializedName("AwardedOn")
    private String awardedOn = null;
    @SerializedName("ExpiresOn")
    private String expiresOn = null;
    /**
     * Boolean wrapper that defaults to false, unlike isGifted, which stays null when the JSON has
     * no IsGifted.
     */
    @SerializedName("IsGiftable")
    private Boolean isGiftable = false;
    @SerializedName("GiftedOn")
    private String giftedOn = null;
    @SerializedName("RedeemedOn")
    private String redeemedOn = null;
    /**
     * KeyValueResponse has no fields, so the contents of the Details object are dropped during
     * parsing.
     */
    @SerializedName("Details")
    private KeyValueResponse details = null;
    @SerializedName("ContentKey")
    private String contentKey = null;
    @SerializedName("RedemptionMethod")
    private RedemptionMethodEnumResponse redemptionMethod = null;
    @SerializedName("IsGifted")
    private Boolean isGifted = null;
    @SerializedName("GiftCode")
    private String giftCode = null;
    /**
     * Primitive flag that is false when IsArchived is missing.
     */
    @SerializedName("IsArchived")
    private boolean archived = false;
    @SerializedName("TransferredOn")
    private String transferredOn = null;
    @SerializedName("TransferStatus")
    private String transferStatus = null;

    private Date serverDate;

  public String getRedemptionCode() {
    return redemptionCode;
  }

  public String getExpiresOn() {
    return expiresOn;
  }

  public String getRedeemedOn() {
    return redeemedOn;
  }

  public String getContentKey() {
      return contentKey;
  }

  public String getTransferStatus() {
    return transferStatus;
  }

  public void setTransferStatus(String transferStatus) {
    this.transferStatus = transferStatus;
  }

  public Date getServerDate() {
    return serverDate;
  }

  public void setServerDate(Date serverDate) {
    this.serverDate = serverDate;
  }
}
