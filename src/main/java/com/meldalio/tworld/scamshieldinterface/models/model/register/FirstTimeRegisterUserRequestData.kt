/*
 * Bundles app, device, push-key and carrier details for a first-time registration request into one
 * immutable serializable value.
 */
package com.meldalio.tworld.scamshieldinterface.models.model.register

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Property names become the serialized keys, so renaming a property changes the request's fields.
 */
@Serializable
@Keep
data class FirstTimeRegisterUserRequestData(
    val appName: String,
    val apkVersion: String,
    val deviceType: String,
    val deviceId: String,
    val deviceMake: String,
    val deviceModel: String,
    val imei: Int,
    val fcmKey: String,
    val apnsId: String,
    val eulaAccepted: Boolean,
    val mcc: String,
    val mnc: String,
    val osVersion: String,
    val timezone: String
)
