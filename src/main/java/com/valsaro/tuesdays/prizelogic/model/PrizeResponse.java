/*
 * Describes one awarded prize that Gson parses from JSON, matching each key to a field through
 * @SerializedName. Timestamps such as awardedOn, expireOn and acceptedOn stay as strings. The
 * redemption method and type decode to the response enums. The two affidavit flags are primitives
 * that read false when their keys are missing. Outside code reads a few fields through getters and
 * can log most of them with toString.
 */
package com.valsaro.tuesdays.prizelogic.model;

import com.google.gson.annotations.SerializedName;
import com.valsaro.tuesdays.prizelogic.invoker.StringUtil;

import java.io.Serializable;

public class PrizeResponse implements Serializable {

    @SerializedName("AwardedOn")
    private String awardedOn = null;

    @SerializedName("ConfirmationKey")
    private String confirmationKey = null;

    @SerializedName("ContentKey")
    private String contentKey = null;

    /**
     * Nested object decoded from "Details"; a missing key leaves it null.
     */
    @SerializedName("Details")
    private Details details = null;

    @SerializedName("ParticipantKey")
    private String participantKey = null;

    @SerializedName("RedemptionMethod")
    private RedemptionMethodEnumResponse redemptionMethod = null;
    
    @SerializedName("RedemptionCode")
    private String redemptionCode = null;

    @SerializedName("RewardKey")
    private String rewardKey = null;

    @SerializedName("RedeemedOn")
    private String redeemedOn = null;
    
    /**
     * The JSON key is "ExpiresOn" while the field and getter use expireOn. Gson matches on the
     * annotation, not the field name, so the field can be renamed without changing parsing.
     */
    @SerializedName("ExpiresOn")
    private String expireOn = null;
    
    private StatusEnumResponse status = null;

    @SerializedName("Type")
    private TypeEnumResponse type = null;
    
    /**
     * Primitive boolean, so a missing "RequestAffidavit" key reads as false and cannot be told
     * apart from an explicit false.
     */
    @SerializedName("RequestAffidavit")
    private boolean requestAffidavit = false;
    
    /**
     * No initialiser, but as an object field it still starts null when "AcceptedOn" is absent.
     */
    @SerializedName("AcceptedOn")
    private String acceptedOn;
    
    @SerializedName("AffidavitPending")
    private boolean affidavitPending = false;

    public boolean isAffidavitPending() {
		return affidavitPending;
	}

    /**
     * Get contentKey
     *
     * @return contentKey
     */
    public String getContentKey() {
        return contentKey;
    }

    public String getRedemptionCode() {
        return redemptionCode;
    }

    /**
     * Get expireOn
     * @return expireOn
     **/
    public String getExpireOn() {
        return expireOn;
    }

    public boolean isRequestAffidavit() {
		return requestAffidavit;
	}

    @Override
    public String toString() {
        // Produces one indented "name: value" line per listed field through
        // StringUtil.toIndentedString, wrapped in a "class PrizeResponse { ... }" frame for
        // logging.
        StringBuilder sb = new StringBuilder();
        sb.append("class PrizeResponse {\n");

        sb.append("    awardedOn: ").append(StringUtil.toIndentedString(awardedOn)).append("\n");
        sb.append("    confirmationKey: ").append(StringUtil.toIndentedString(confirmationKey)).append("\n");
        sb.append("    contentKey: ").append(StringUtil.toIndentedString(contentKey)).append("\n");
        sb.append("    details: ").append(StringUtil.toIndentedString(details)).append("\n");
        sb.append("    participantKey: ").append(StringUtil.toIndentedString(participantKey)).append("\n");
        sb.append("    redemptionCode: ").append(StringUtil.toIndentedString(redemptionCode)).append("\n");
        sb.append("    rewardKey: ").append(StringUtil.toIndentedString(rewardKey)).append("\n");
        sb.append("    type: ").append(StringUtil.toIndentedString(type)).append("\n");
        sb.append("    redeemedOn: ").append(StringUtil.toIndentedString(redeemedOn)).append("\n");
        sb.append("    expireOn: ").append(StringUtil.toIndentedString(expireOn)).append("\n");
        sb.append("    requestAffidavit: ").append(StringUtil.toIndentedString(requestAffidavit)).append("\n");
        sb.append("    acceptedOn: ").append(StringUtil.toIndentedString(acceptedOn)).append("\n");
        sb.append("    affidavitPending: ").append(StringUtil.toIndentedString(affidavitPending)).append("\n");
		sb.append("}");
        return sb.toString();
    }

}
