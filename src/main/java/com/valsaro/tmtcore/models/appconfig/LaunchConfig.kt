/*
 * Holds separate Day settings under the on_day and off_day keys; either stays null when absent.
 */
package com.valsaro.tmtcore.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class LaunchConfig(

    @SerializedName("on_day")
    val onDay: Day? = null,

    @SerializedName("off_day")
    val offDay: Day? = null
)
