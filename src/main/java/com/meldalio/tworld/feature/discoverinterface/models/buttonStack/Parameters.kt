/*
 * Holds an incentive id and name mapped from snake_case JSON keys by Gson; absent keys leave null.
 */
package com.meldalio.tworld.feature.discoverinterface.models.buttonStack

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Parameters (
    @SerializedName("incentive_id")
    var incentiveId: String? = null,
    @SerializedName("incentive_name")
    var incentiveName: String? = null,
)
