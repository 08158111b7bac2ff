/*
 * Maps a reward JSON object onto fields by their Gson names, with nested partner details, and
 * makes both parcelable.
 */
package com.valsaro.core.model.common.properties

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every parameter has a default, so a no-argument constructor exists and omitted JSON keys stay
 * empty strings; dates and isClaimable remain raw text.
 */
@Parcelize
data class Reward(
    @SerializedName("redemption_code")
    val redemptionCode: String = "",
    @SerializedName("status")
    val status: String = "",
    @SerializedName("reward_key")
    val rewardKey: String = "",
    @SerializedName("redeemed_on")
    val redeemedOn: String = "",
    @SerializedName("type")
    val type: String = "",
    @SerializedName("expires_on")
    val expiresOn: String = "",
    @SerializedName("is_claimable")
    val isClaimable: String = "",
    @SerializedName("partner")
    val partner: Partner = Partner()
) : Parcelable {
    /**
     * A reward whose JSON omits partner gets this empty Partner rather than null.
     */
    @Parcelize
    data class Partner(
        @SerializedName("name")
        val name: String = "",
        @SerializedName("asset")
        val asset: String = ""
    ) : Parcelable
}
