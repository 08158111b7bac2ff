/*
 * Pairs an optional ConfigOfSwift block with an enabled flag; both default to null when the input
 * omits them.
 */
package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class SwiftUI(
    @SerializedName("config")
    val config: ConfigOfSwift? = null,
    @SerializedName("enabled")
    val enabled: Boolean? = null,
)
