/*
 * Carries the requires_auth flag as raw text, null when the key is absent.
 */
package com.meldalio.tworld.feature.discoverinterface.models.buttonStack

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Scope(
    @SerializedName("requires_auth")
    var requiresAuth: String? = null,
)
