package com.valsaro.datsdk.networkauthentication.model

import android.os.Build
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import okhttp3.internal.trimSubstring

/**
 * device_id, network, imsi and imei must be supplied. The other fields are read from Build when
 * each instance is made; an SDK level of 34 gives os_version "34".
 */
@Keep
data class Device(
    @SerializedName("device_id")
    val device_id: String,
    @SerializedName("type")
    val type: String = "Mobile",
    // The operating system of the device
    @SerializedName("os")
    val os: String = "Android",
    // The operating systems version of the device.
    @SerializedName("os_version")
    val os_version: String = Build.VERSION.SDK_INT.toString(),
    // The name of the device, cut to at most 50 characters.
    @SerializedName("device_name")
    val device_name: String = if (Build.DEVICE.length > 50) Build.DEVICE.trimSubstring(
        0,
        50
    ) else Build.DEVICE,
    // The manufacturer of the hardware.
    @SerializedName("make")
    val make: String = Build.MANUFACTURER,
    // The hardware model of the device.
    @SerializedName("model")
    val model: String =  Build.MODEL,
    @SerializedName("network")
    val network: String,
    // International Mobile Subscriber Identity
    @SerializedName("imsi")
    val imsi: String,
    // International Mobile Equipment Identity
    @SerializedName("imei")
    val imei: String
)
