/*
 * Wraps the optional Affidavit settings nested inside prize registration config.
 */
package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Stays null when the affidavit key is absent.
 */
@Serializable
data class PrizeRegistrationConfig(
@SerializedName("affidavit") val affidavit: Affidavit? = null
)
