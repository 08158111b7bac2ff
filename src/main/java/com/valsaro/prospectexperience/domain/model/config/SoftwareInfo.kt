/*
 * Serializable record of analytics SDK and client names, IDs and versions, read from snake_case
 * keys, where every field is a nullable String.
 */
package com.valsaro.prospectexperience.domain.model.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SoftwareInfo(
    @SerialName("analytics_sdk_id") val analyticsSdkId: String?,
    @SerialName("analytics_sdk_version") val analyticsSdkVersion: String?,
    @SerialName("client_name") val clientName: String?,
    @SerialName("client_version") val clientVersion: String?
)
