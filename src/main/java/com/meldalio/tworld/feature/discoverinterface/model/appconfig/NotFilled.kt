package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class NotFilled(
    @SerializedName("cta") val cta: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("notification_off") val notificationOff: String? = null,
    @SerializedName("title") val title: String? = null
)
