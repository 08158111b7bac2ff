/*
 * Wraps one optional number string, which stays null when the JSON has no "number" key.
 */
package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class CallCareConfig(
    @SerializedName("number") val number: String? = null
)
