/*
 * Holds five optional integers read from JSON keys; any absent key stays null.
 */
package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Gson matches the SerializedName keys; kotlinx.serialization ignores them and uses property names
 * such as landingPage.
 */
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
