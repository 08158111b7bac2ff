package com.valsaro.tmtcore.models.appconfig

import kotlinx.serialization.Serializable

import qh.b_2

/**
 * Each field defaults to null, so absent keys decode without failing.
 */
@Serializable
data class TTLConfig(
    @b_2("my_stuff")
    val myStuff: Int? = null,
    @b_2("config")
    val config: Int? = null,
    @b_2("home")
    val home: Int? = null,
    @b_2("landing_page")
    val landingPage: Int? = null,
    @b_2("profile")
    val profile: Int? = null
)
