/*
 * Holds five nullable Boolean flags read from JSON; Gson fills each field from the key named in
 * its annotation, and a missing key leaves null rather than false.
 */
package com.valsaro.tmtcore.models.appconfig

import kotlinx.serialization.Serializable
import com.google.gson.annotations.SerializedName

@Serializable
data class KillSwitch(
    @field:SerializedName("airship")
    val airship: Boolean? = null,
    @field:SerializedName("firebase")
    val firebase: Boolean? = null,
    @field:SerializedName("apptentive")
    val apptentive: Boolean? = null,
    @field:SerializedName("radar")
    val radar: Boolean? = null,
    @field:SerializedName("ad_network")
    val adNetwork: Boolean? = null
)
