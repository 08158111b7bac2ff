/*
 * Represents one wallet entry that Gson parses from a prize-like JSON object, with keys bound by
 * @SerializedName. Setters let callers overwrite or fill status, name, type, reward key,
 * redemption method, content key and the attached ContentKeyResponse after parsing, so one object
 * can mix server values with values assigned locally. Date fields stay as unparsed strings.
 * Boolean flags are primitives that read false when their key is absent. toString lists the main
 * fields for logging.
 */
package com.valsaro.tuesdays.prizelogic.model;

import com.google.gson.annotations.SerializedName;
import com.valsaro.tuesdays.prizelogic.invoker.StringUtil;

import java.io.Serializable;

public class WalletItem implements Serializable {

    /**
     * The two affidavit flags start false and stay false when their keys are missing, so false can
     * mean either not requested or not sent.
     */
    @SerializedName("RequestAffidavit")
    private boolean requestAffidavit = false;

    @SerializedName("AffidavitPending")
    private boolean affidavitPending = false;

    @SerializedName("AwardedOn")
    private String awardedOn = null;

    @SerializedName("ParticipantKey")
    private String participantKey = null;

    @SerializedName("ConfirmationKey")
    private String confirmationKey = null;

    @SerializedName("ContentKey")
    private String contentKey = null;

    /**
     * Expiry as a raw date string, kept separately from the day count in expiresIn.
     */
    @SerializedName("ExpiresOn")
    private String expiresOn = null;

    @SerializedName("GiftedOn")
    private String giftedOn = null;

    /**
     * Primitive flags: an absent "IsArchived", "IsGiftable" or "IsGifted" key leaves false, so a
     * false value cannot be told apart from a missing one.
     */
    @SerializedName("IsArchived")
    private boolean isArchived = false;

    @SerializedName("IsGiftable")
    private boolean isGiftable = false;
    
    /**
     * Bound to the "IsGifted" key through the annotation, so Gson ignores the field's own name.
     * Read it with isGifed().
     */
    @SerializedName("IsGifted")
    private boolean isGifed = false;    

    @SerializedName("GiftCode")
    private String giftCode = null;

    @SerializedName("Name")
    private String name = null;

    @SerializedName("RedeemedOn")
    private String redeemedOn = null;

    @SerializedName("RedemptionMethod")
    private RedemptionMethodEnumResponse redemptionMethod = null;
    
    @SerializedName("RedemptionCode")
    private String redemptionCode = null;

    @SerializedName("RewardKey")
    private String rewardKey = null;

    private StatusEnumResponse status = null;

    @SerializedName("Type")
    private TypeEnumResponse type = null;


    /**
     * Boxed Integer filled from "ExpiresIn" or through setExpiresIn, where null means no day
     * count.
     */
    @SerializedName("ExpiresIn")
    private Integer expiresIn = null;
    
    /**
     * This class binds the content payload to an explicit "ContentKeyResponse" key, and
     * setContentKeyResponse can replace whatever was parsed.
     */
    @SerializedName("ContentKeyResponse")
    private ContentKeyResponse contentKeyResponse = null;

    /**
     * The field is named affidavitAcceptedOn but reads the plain "AcceptedOn" key, the same key
     * PrizeResponse stores in acceptedOn.
     */
    @SerializedName("AcceptedOn")
    private String affidavitAcceptedOn;

    /**
     * Get confirmationKey
     *
     * @return confirmationKey
     */
    public String getConfirmationKey() {
        return confirmationKey;
    }

    /**
     * Get name
     *
     * @return name
     */
    public String getName() {
        return name;
    }
    /**
     * Overwrites the parsed "Name" value, and the earlier value is not kept anywhere.
     */
    public void setName(String name) {
        this.name = name;
    }
    /**
     * Get redemptionCode
     *
     * @return redemptionCode
     */
    public String getRedemptionCode() {
        return redemptionCode;
    }
    /**
     * Get status
     *
     * @return status
     */
    public StatusEnumResponse getStatus() {
        return status;
    }
    /**
     * The value set here is what getStatus returns, whether or not parsing filled it first.
     */
    public void setStatus(StatusEnumResponse status) {
        this.status = status;
    }
    /**
     * Get type
     *
     * @return type
     */
    public TypeEnumResponse getType() {
        return type;
    }
    public void setType(TypeEnumResponse type) {
        this.type = type;
    }

    public String getAwardedOn() {
        return awardedOn;
    }

    /**
     * Get rewardKey
     *
     * @return rewardKey
     */
    public String getRewardKey() {
        return rewardKey;
    }
    /**
     * Replaces the parsed "RewardKey", so later lookups by getRewardKey see the new key.
     */
    public void setRewardKey(String rewardKey){
        this.rewardKey = rewardKey;
    }

    /**
     * Get redemptionMethod
     *
     * @return redemptionMethod
     */
    public RedemptionMethodEnumResponse getRedemptionMethod() {
        return redemptionMethod;
    }
    public void setRedemptionMethod(RedemptionMethodEnumResponse redemptionMethod) {
        this.redemptionMethod = redemptionMethod;
    }
    /**
     * Get redeemedOn
     *
     * @return redeemedOn
     */
    public String getRedeemedOn() {
        return redeemedOn;
    }

    /**
     * Get isGiftable
     *
     * @return isGiftable
     */
    public boolean isGiftable(){
        // Primitive here, so unlike RewardResponse.getIsGiftable there is no null case to map.
        return isGiftable;
    }
    public void setIsGiftable(boolean isGiftable){
        this.isGiftable = isGiftable;
    }

    /**
     * Get expiresOn
     *
     * @return expiresOn
     */
    public String getExpiresOn() {
        return expiresOn;
    }
    /**
     * Get contentKey
     *
     * @return contentKey
     */
    public String getContentKey() {
        return contentKey;
    }

    /**
     * Replacing the content key does not touch contentKeyResponse; callers that change one may
     * need to set the other to keep them matching.
     */
    public void setContentKey(String contentKey) {
        this.contentKey = contentKey;
    }

    /**
     * Get participantKey
     *
     * @return participantKey
     */
    public String getParticipantKey() {
        return participantKey;
    }

    /**
     * Get giftCode
     *
     * @return giftCode
     */
    public String getGiftCode() {
        return giftCode;
    }
    
    /**
     * Get isGifted
     *
     * @return isGifed
     */
    public boolean isGifed() {
        return isGifed;
    }
    
    /**
     * Get isArchived
     *
     * @return isArchived
     */
    public boolean isArchived() {
        return isArchived;
    }

    public boolean isAffidavitPending() {
		return affidavitPending;
	}

    public boolean isRequestAffidavit() {
		return requestAffidavit;
	}

    public String getAffidavitAcceptedOn() {
		return affidavitAcceptedOn;
	}

    @Override
    public String toString() {
        // Builds a multi-line dump: each listed field becomes a four-space indented "name: value"
        // line passed through StringUtil.toIndentedString, and a closing brace ends the text. It
        // is for logs, not for turning back into JSON.
        StringBuilder sb = new StringBuilder();
        sb.append("class PrizeResponse {\n");

        sb.append("    awardedOn: ").append(StringUtil.toIndentedString(awardedOn)).append("\n");
        sb.append("    confirmationKey: ").append(StringUtil.toIndentedString(confirmationKey)).append("\n");
        sb.append("    contentKey: ").append(StringUtil.toIndentedString(contentKey)).append("\n");
        sb.append("    expiresOn: ").append(StringUtil.toIndentedString(expiresOn)).append("\n");
        sb.append("    giftedOn: ").append(StringUtil.toIndentedString(giftedOn)).append("\n");
        sb.append("    isGiftable: ").append(StringUtil.toIndentedString(isGiftable)).append("\n");
        sb.append("    name: ").append(StringUtil.toIndentedString(name)).append("\n");
        sb.append("    redeemedOn: ").append(StringUtil.toIndentedString(redeemedOn)).append("\n");
        sb.append("    redemptionMethod: ").append(StringUtil.toIndentedString(redemptionMethod)).append("\n");
        sb.append("    redemptionCode: ").append(StringUtil.toIndentedString(redemptionCode)).append("\n");
        sb.append("    participantKey: ").append(StringUtil.toIndentedString(participantKey)).append("\n");
        sb.append("    rewardKey: ").append(StringUtil.toIndentedString(rewardKey)).append("\n");
        sb.append("    type: ").append(StringUtil.toIndentedString(type)).append("\n");
        sb.append("    requestAffidavit: ").append(StringUtil.toIndentedString(requestAffidavit)).append("\n");
        sb.append("    affidavitAcceptedOn: ").append(StringUtil.toIndentedString(affidavitAcceptedOn)).append("\n");
        sb.append("    affidavitPending: ").append(StringUtil.toIndentedString(affidavitPending)).append("\n");
        sb.append("}");
        return sb.toString();
    }

	public ContentKeyResponse getContentKeyResponse() {
		return contentKeyResponse;
	}

	/**
	 * Attaches content resolved elsewhere; passing null clears it.
	 */
	public void setContentKeyResponse(ContentKeyResponse contentKeyResponse) {
		this.contentKeyResponse = contentKeyResponse;
	}

	/**
	 * Changes the day count after parsing; null clears it.
	 */
	public void setExpiresIn(Integer expires){
        this.expiresIn = expires;
    }

}
