/*
 * Holds the home section of app config: an optional HomeConfig and an enabled flag, each null when
 * its key is absent.
 */
package com.valsaro.core.model.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Home(
    @SerializedName("config")
    val config: HomeConfig? = null,
    @SerializedName("enabled")
    val enabled: Boolean? = null
)
