/*
 * Holds five optional integer values keyed by section name, read from app config JSON; any key
 * missing from the input stays null.
 */
package com.valsaro.tmtcore.models.appconfig

import kotlinx.serialization.Serializable

import com.google.gson.annotations.SerializedName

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
