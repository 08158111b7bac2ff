/*
 * Pairs an optional enabled flag with optional prize registration settings from app config.
 */
package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Fields stay null when their keys are absent.
 */
@Serializable
data class PrizeRegistration(
@SerializedName("config") val config: PrizeRegistrationConfig? = null,
@SerializedName("enabled") val enabled: Boolean? = null
)
