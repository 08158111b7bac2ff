/*
 * Carries handshake key material mapped by Gson; every field is a nullable, mutable string
 * defaulting to null, so JSON keys that are absent leave fields null.
 */
package com.meldalio.tworld.feature.routersdk.router.rgm.data.model.handshake

import com.google.gson.annotations.SerializedName

data class SecurityHandshake(
    @SerializedName("deviceKey") var deviceKey: String? = null,
    @SerializedName("rsaKey") var rsaKey: String? = null,
    @SerializedName("securityKeyVersion") var securityKeyVersion: String? = null,
    @SerializedName("vector") var vector: String? = null,
    @SerializedName("lastRefreshedAt") var lastRefreshedAt: String? = null
)
