package com.valsaro.fusionadobeprovider.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class TmoAdobeSettings(
    @SerialName("is_enabled")
    val isEnabled: Boolean = false,
    @SerialName("app_id")
    val appId: String = "",
    @SerialName("prism_id")
    val prismId: String = "",
    @SerialName("prism_url")
    val prismUrl: String = "",
    @SerialName("analytics_server")
    val analyticsServer: String = "",
    @SerialName("edge_domain")
    val edgeDomain: String = "",
    @SerialName("should_redirect_edge_calls")
    val shouldRedirectEdgeCalls: Boolean = false,
    @SerialName("register_analytics_extension")
    val registerAnalyticsExtension: Boolean = false,
    @SerialName("register_identity_extension")
    val registerIdentityExtension: Boolean = false,
    @SerialName("register_lifecycle_extension")
    val registerLifecycleExtension: Boolean = false,
    @SerialName("register_signal_extension")
    val registerSignalExtension: Boolean = false,
    @SerialName("register_campaign_extension")
    val registerCampaignExtension: Boolean = false,
    @SerialName("register_user_profile_extension")
    val registerUserProfileExtension: Boolean = false,
    @SerialName("register_target_extension")
    val registerTargetExtension: Boolean = false,
    @SerialName("register_edge_extension")
    val registerEdgeExtension: Boolean = false,
    @SerialName("register_edge_identity_extension")
    val registerEdgeIdentityExtension: Boolean = false,
    @SerialName("register_edge_consent_extension")
    val registerEdgeConsentExtension: Boolean = false,
    @SerialName("register_messaging")
    val registerMessaging: Boolean = false,
    @SerialName("register_assurance")
    val registerAssurance: Boolean = false,
    @SerialName("data_layer")
    val dataLayer: TmoDataLayerConfig,
)
