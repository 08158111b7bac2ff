/*
 * Groups the optional maintenance, no-internet and server error settings of the app config.
 */
package com.valsaro.tmtcore.models.appconfig

import kotlinx.serialization.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Each section defaults to null, so a key missing from the input leaves that section null.
 */
@Serializable
data class ErrorConfig(
    @field:SerializedName("maintenance") val errorMaintenance: ErrorMaintenance? = null,
    @field:SerializedName("no_internet") val errorNoInternet: ErrorNoInternet? = null,
    @field:SerializedName("server") val errorServer: ErrorServer? = null
)
