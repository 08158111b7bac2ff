/*
 * Holds the configuration request fields and serializes them to JSON with Gson, using the
 * SerializedName keys.
 */
package com.valsaro.datsdk.config.model

import android.os.Build

import androidx.annotation.Keep

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * Platform defaults to android, and the OS version defaults to the running device's release
 * string.
 */
@Keep
data class ConfigRequest(
    @SerializedName("environment") val environment: String,
    @SerializedName("client_id") val clientId: String,
    @SerializedName("trans_id") val transId: String,
    @SerializedName("platform") val platform: String = "android",
    @SerializedName("os_version") val osVersion: String = Build.VERSION.RELEASE,
    @SerializedName("sdk_version") val sdkVersion: String,
) {
    /**
     * Builds a new Gson instance on each call.
     */
    fun toJson(): String = Gson().toJson(this)
}
