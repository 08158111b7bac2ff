package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable

/**
 * Data model representing **error-related configurations**.
 *
 * This model encapsulates configurations for handling scenarios like server errors,
 * maintenance periods, and internet connectivity issues.
 */
@Serializable
data class ConfigOfError(
    @SerializedName("server")
    val server: Server? = null, // Configuration for server errors

    @SerializedName("maintenance")
    val maintenance: Maintenance? = null, // Configuration for maintenance periods

    @SerializedName("no_internet")
    val noInternet: NoInternet? = null // Configuration for no internet scenarios
)
