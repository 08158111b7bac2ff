/*
 * Holds five optional Boolean flags that Gson maps from the JSON keys named in each annotation;
 * any missing key leaves its flag null, so callers can tell an unset flag from false.
 */
package com.valsaro.core.model.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class KillSwitch(

    @SerializedName("airship")
    val airship: Boolean? = null,

    @SerializedName("firebase")
    val firebase: Boolean? = null,

    @SerializedName("apptentive")
    val apptentive: Boolean? = null,

    @SerializedName("radar")
    val radar: Boolean? = null,

    @SerializedName("ad_network")
    val adNetwork: Boolean? = null
)
