/*
 * Groups two nullable config sections decoded from the JSON keys fusion_adobe_config and
 * prospect_unauth.
 */
package com.valsaro.prospectexperience.domain.model.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GiffenConfig(
    @SerialName("fusion_adobe_config")
    val fusionAdobeConfig: FusionAdobeConfig?,
    @SerialName("prospect_unauth")
    val prospectUnauth: ProspectUnauth?
)
