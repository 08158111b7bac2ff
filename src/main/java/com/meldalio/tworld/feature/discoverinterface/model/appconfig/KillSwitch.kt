/*
 * Carries on/off flags read from JSON, one nullable Boolean for each named integration.
 */
package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Every flag defaults to null, so a missing key stays distinguishable from an explicit false.
 */
@Serializable
data class KillSwitch(
    @SerializedName("radar")
    val radar: Boolean? = null,
    @SerializedName("ad_network")
    val adNetwork: Boolean? = null,
    @SerializedName("airship")
    val airship: Boolean? = null,
    @SerializedName("apptentive")
    val apptentive: Boolean? = null,
    @SerializedName("firebase")
    val firebase: Boolean? = null,
)
