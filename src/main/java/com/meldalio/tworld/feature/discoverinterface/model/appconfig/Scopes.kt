/*
 * Holds an optional app-config flag saying whether authentication is required; a missing
 * "requires_auth" key leaves it null.
 */
package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Scopes(
    @SerializedName("requires_auth")
    val requiresAuth: Boolean? = null
)
{
    override fun toString() = "Scopes(requiresAuth=$requiresAuth)"
}
