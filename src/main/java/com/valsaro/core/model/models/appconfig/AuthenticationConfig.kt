/*
 * Holds optional authentication texts, help and ineligible-ID strings, and an OTP length, used as
 * Authentication.config.
 */
package com.valsaro.core.model.models.appconfig

import com.google.gson.annotations.SerializedName
import com.valsaro.core.model.common.text.Text
import kotlinx.serialization.Serializable

/**
 * Gson maps snake_case keys via SerializedName; kotlinx serialization uses the property names
 * instead.
 */
@Serializable
data class AuthenticationConfig(
    @SerializedName("rules_privacy")
    val rulesPrivacy: Text? = null,
    @SerializedName("contact_us")
    val contactUs: Text? = null,
    @SerializedName("need_help")
    val needHelp: String? = null,
    @SerializedName("ineligible_id")
    val ineligibleId: String? = null,
    @SerializedName("otp_length")
    val otpLength: Int? = null
)
