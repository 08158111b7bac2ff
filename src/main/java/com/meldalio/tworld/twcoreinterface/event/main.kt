/*
 * Holds app, device, OS, session and timestamp details as nullable strings for Gson, where each
 * property name is its JSON key, so an absent key leaves that property null.
 */
package com.meldalio.tworld.twcoreinterface.event

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keeping the class through code shrinking preserves the property names Gson matches; only
 * bundleId is mapped explicitly, to bundle_id.
 */
@Keep
data class main(
    val app_language: String?,
    val app_name: String?,
    val app_version: String?,
    val cdl_time: String?,
    val cdl_timestamp: String?,
    val country: String?,
    val date: String?,
    val device_id: String?,
    val install_id: String?,
    val environment: String?,
    val natco_code: String?,
    val os_name: String?,
    val os_version: String?,
    val os_build: String?,
    val session_id: String?,
    val user_timezone: String?,
    val build_number: String?,
    @SerializedName("bundle_id") val bundleId: String?,
)
