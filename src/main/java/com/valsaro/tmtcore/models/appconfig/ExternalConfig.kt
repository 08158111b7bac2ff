/*
 * Groups the optional external document links of the app configuration under snake_case JSON keys.
 */
package com.valsaro.tmtcore.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Each link defaults to null, so callers must handle any absent entry.
 */
@Serializable
data class ExternalConfig(
    @SerializedName("privacy_policy")
    val privacyPolicy: ExternalLinkData? = null,
    @SerializedName("privacy_center")
    val privacyCenter: ExternalLinkData? = null,
    @SerializedName("terms")
    val terms: ExternalLinkData? = null,
    @SerializedName("official_rules")
    val officialRules: ExternalLinkData? = null,
    @SerializedName("faq")
    val faq: ExternalLinkData? = null,
)
