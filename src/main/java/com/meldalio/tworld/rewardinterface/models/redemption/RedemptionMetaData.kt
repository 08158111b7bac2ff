/*
 * Holds the settings that describe how a redemption is shown and acted on. Gson parses it from
 * JSON, and it is Parcelable so it can pass between Android components. Every field is nullable
 * and defaults to null.
 */
package com.meldalio.tworld.rewardinterface.models.redemption

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Each property reads the JSON key in its SerializedName, but secondaryCancelTitle reads
 * secondary_action_title.
 */
@Parcelize
data class RedemptionMetaData(
    @SerializedName("redeem_url")
    val redeemUrl: String? = null,

    @SerializedName("action_enabled")
    val actionEnabled: Boolean? = null,

    @SerializedName("primary_action_title")
    val primaryActionTitle: String? = null,

    @SerializedName("secondary_action_title")
    val secondaryCancelTitle: String? = null,

    @SerializedName("content_locale")
    val contentLocale: String? = null,

    @SerializedName("status_message")
    val statusMessage: String? = null,

    @SerializedName("copy_code_clipboard")
    val copyCodeClipboard: Boolean? = null,

    @SerializedName("partner_logo")
    val partnerLogo: String? = null
) : Parcelable
