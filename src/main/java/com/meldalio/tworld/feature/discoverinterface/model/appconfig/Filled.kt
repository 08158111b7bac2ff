/*
 * Holds four optional strings; Gson maps the snake_case key notification_off to notificationOff,
 * and any key missing from the JSON leaves its field null.
 */
package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Filled(
    @SerializedName("cta") val cta: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("notification_off") val notificationOff: String? = null,
    @SerializedName("title") val title: String? = null
)
