/*
 * Gson maps a set of nullable device and protection flags from JSON: 5G compatibility, unlock
 * state, protection360, scamblock and SIM protection.
 */
package com.meldalio.tworld.selfcareinterface.model.remote

import com.google.gson.annotations.SerializedName

/**
 * A null flag means its key was absent, so a reader can tell it apart from an explicit false.
 */
data class Status(

    @SerializedName("device5GCompatible")
    val device5GCompatible: Boolean? = null,

    @SerializedName("deviceUnlocked")
    val deviceUnlocked: Boolean? = null,

    @SerializedName("protection360")
    val protection360: Boolean? = null,

    @SerializedName("scamblock")
    val scamblock: Boolean? = null,

    @SerializedName("simProtection")
    val simProtection: Boolean? = null
)
