/*
 * Pairs an enabled flag with a LaunchConfig; both are nullable, so absence differs from false.
 */
package com.valsaro.tmtcore.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class LaunchAnimation(

    @SerializedName("config")
    val config: LaunchConfig? = null,

    @SerializedName("enabled")
    val enabled: Boolean? = null
)
