package com.valsaro.core.model.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Parameters(
    @SerializedName("Brand")
    val brand: String? = null,
    @SerializedName("Site")
    val site: String? = null,
    @SerializedName("Origin_URL")
    val originURL: String? = null
)
