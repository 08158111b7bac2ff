package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class LandingPage(
    @SerializedName("incentive_id")
    val incentiveId: String? = null,
    @SerializedName("incentive_name")
    val incentiveName: String? = null
)
