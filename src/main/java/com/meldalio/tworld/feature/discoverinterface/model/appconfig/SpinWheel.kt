package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Configuration for the spin wheel banner.
 *
 * | Field | Type    | Description                 |
 * |-------|---------|-----------------------------|
 * | body  | String? | Wheel action text           |
 * | legal | String? | Fine-print legal text       |
 */
@Serializable
data class SpinWheel(
    @SerializedName("body")  val bodyText: String? = null,
    @SerializedName("legal") val legalText: String? = null
)
