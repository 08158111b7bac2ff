/*
 * Holds one optional auth flag, which Gson reads from the requires_auth key.
 */
package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Null means the key was absent.
 */
@Serializable
data class Scope(
    @SerializedName("requires_auth") val requiresAuth: Boolean? = null,
)
