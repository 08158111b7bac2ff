/*
 * Holds the language, client version and platform strings, serializable through
 * kotlinx.serialization.
 */
package com.valsaro.prospectexperience.domain.model.request.config

import kotlinx.serialization.Serializable

@Serializable
data class ConfigRequest(
    val language: String,
    val clientVersion: String,
    val platform: String
)
