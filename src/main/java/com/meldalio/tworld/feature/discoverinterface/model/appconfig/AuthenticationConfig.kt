/*
 * Holds optional authentication settings, including two Text values and an integer otpLength, each
 * left null when absent.
 */
package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.google.gson.annotations.SerializedName
import com.valsaro.core.model.common.text.Text
import kotlinx.serialization.Serializable

/**
 * Gson maps the snake_case keys given in SerializedName onto these properties.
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
