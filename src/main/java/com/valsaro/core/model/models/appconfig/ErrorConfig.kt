/*
 * Holds the maintenance, no-internet and server error settings read from app configuration JSON.
 */
package com.valsaro.core.model.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class ErrorConfig(
    @SerializedName("maintenance")
    val errorMaintenance: ErrorMaintenance? = null,
    @SerializedName("no_internet")
    val errorNoInternet: ErrorNoInternet? = null,
    @SerializedName("server")
    val errorServer: ErrorServer? = null
)
