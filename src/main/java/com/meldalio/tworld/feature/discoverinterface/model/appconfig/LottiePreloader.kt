/*
 * Pairs an enabled flag with a Configs value for Lottie preloading; absent keys leave either null.
 */
package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class LottiePreloader(
    @SerializedName("config")
    val config: Configs? = null,
    @SerializedName("enabled")
    val enabled: Boolean? = null
)
