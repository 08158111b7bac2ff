/*
 * Holds the app configuration's optional external link entries; each defaults to null, so a
 * payload that lacks any key still builds an object.
 */
package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Gson fills each field from the snake_case key in its SerializedName annotation, for example
 * privacy_policy into privacyPolicy.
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
    val faq: ExternalLinkData? = null
)
