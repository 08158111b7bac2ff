/*
 * Holds one optional integer TTL per named section, read through Gson from snake_case keys. A key
 * missing from the input leaves its field null.
 */
package com.valsaro.core.model.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class TTLConfig(
    @SerializedName("my_stuff")
    val myStuff: Int? = null,
    @SerializedName("config")
    val config: Int? = null,
    @SerializedName("home")
    val home: Int? = null,
    @SerializedName("landing_page")
    val landingPage: Int? = null,
    @SerializedName("profile")
    val profile: Int? = null
)
