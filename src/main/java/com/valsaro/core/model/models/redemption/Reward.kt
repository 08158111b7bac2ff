/*
 * Holds one reward read from JSON by Gson and carried as a Parcelable: its active window,
 * redemption state, code, type and partner, plus claim and affidavit flags.
 */
package com.valsaro.core.model.models.redemption

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Dates are kept as raw strings; activeUntil alone has no default, so every direct construction
 * must supply it.
 */
@Parcelize
data class Reward(
    @SerializedName("active_on")
    val activeOn: String? = null,

    @SerializedName("active_until")
    val activeUntil: String,

    @SerializedName("redeemed_on")
    val redeemedOn: String? = null,

    @SerializedName("redemption_code")
    val redemptionCode: String? = null,

    @SerializedName("status")
    val status: String? = null,

    @SerializedName("redemption_method")
    val redemptionMethod: String? = null,

    @SerializedName("reward_key")
    val rewardKey: String? = null,

    @SerializedName("type")
    val type: String? = null,

    @SerializedName("expires_on")
    val expiresOn: String? = null,

    @SerializedName("is_claimable")
    val isClaimable: Boolean = false,

    @SerializedName("affidavit_required")
    val affidavitRequired: Boolean = false,

    @SerializedName("partner_name")
    val partner: String? = null

) : Parcelable {

}
