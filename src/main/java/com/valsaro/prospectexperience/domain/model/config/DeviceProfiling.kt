/*
 * Models device-profiling settings decoded with kotlinx.serialization, which maps snake_case JSON
 * keys onto five nullable properties.
 */
package com.valsaro.prospectexperience.domain.model.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property, including the retry count and timeout, may be null, so readers must handle a
 * missing value.
 */
@Serializable
data class DeviceProfiling(
    @SerialName("connection_retry_count")
    val connectionRetryCount: Int?,
    @SerialName("connection_timeout")
    val connectionTimeout: Int?,
    @SerialName("cyber_source_id")
    val cyberSourceId: String?,
    @SerialName("org_id")
    val orgId: String?,
    @SerialName("psim_cyber_source_id")
    val psimCyberSourceId: String?
)
