/*
 * Holds one optional call-care number, null when the payload omits it.
 */
package com.valsaro.tmtcore.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class CallCareConfig(
    @SerializedName("number")
    val number: String? = null
)
