/*
 * Describes a settings object decoded with kotlinx.serialization, made of string settings, a
 * nested DataLayer and nullable Boolean flags, most of them named for extensions to register. The
 * class holds no logic, so the code that reads it decides what a null flag means.
 */
package com.valsaro.prospectexperience.domain.model.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and has no default, so under default Json settings each key must
 * appear in the input, though its value may be null. SerialName maps the snake_case keys, while
 * enabled and environment use their Kotlin names as keys.
 */
@Serializable
data class FusionAdobeConfig(
    @SerialName("analytics_server")
    val analyticsServer: String?,
    @SerialName("app_id")
    val appId: String?,
    @SerialName("data_layer")
    val dataLayer: DataLayer?,
    val enabled: Boolean?,
    val environment: String?,
    @SerialName("prism_id")
    val prismId: String?,
    @SerialName("prism_url")
    val prismUrl: String?,
    @SerialName("redirect_edge_calls")
    val redirectEdgeCalls: Boolean?,
    @SerialName("register_analytics_extension")
    val registerAnalyticsExtension: Boolean?,
    @SerialName("register_assurance")
    val registerAssurance: Boolean?,
    @SerialName("register_campaign_extension")
    val registerCampaignExtension: Boolean?,
    @SerialName("register_edge_consent_extension")
    val registerEdgeConsentExtension: Boolean?,
    @SerialName("register_edge_extension")
    val registerEdgeExtension: Boolean?,
    @SerialName("register_edge_identity_extension")
    val registerEdgeIdentityExtension: Boolean?,
    @SerialName("register_identity_extension")
    val registerIdentityExtension: Boolean?,
    @SerialName("register_lifecycle_extension")
    val registerLifecycleExtension: Boolean?,
    @SerialName("register_messaging_extension")
    val registerMessagingExtension: Boolean?,
    @SerialName("register_signal_extension")
    val registerSignalExtension: Boolean?,
    @SerialName("register_target_extension")
    val registerTargetExtension: Boolean?,
    @SerialName("register_userprofile_extension")
    val registerUserprofileExtension: Boolean?,
    @SerialName("share_advertising_id")
    val shareAdvertisingId: Boolean?,
    @SerialName("track_lifecycle_metrics")
    val trackLifecycleMetrics: Boolean?
)
