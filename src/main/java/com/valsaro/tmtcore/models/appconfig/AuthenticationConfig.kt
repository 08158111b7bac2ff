/*
 * Carries authentication settings such as texts, help strings and an OTP length, read from app
 * configuration by Gson via its snake_case keys.
 */
package com.valsaro.tmtcore.models.appconfig

import com.google.gson.annotations.SerializedName
import com.valsaro.tmtcore.common.text.Text
import kotlinx.serialization.Serializable

/**
 * Under kotlinx.serialization the property names, not the SerializedName keys, name the fields,
 * and absent ones stay null.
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
