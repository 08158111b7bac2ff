/*
 * Immutable holder of app and device identifiers for registration; every field is a non-null
 * string.
 */
package com.meldalio.tworld.feature.connectinterface.models.notificationRegisterDevice

data class RegisterDeviceRequestBody(
    val applicationVersion: String,
    val bundleId: String,
    val deviceToken: String,
    val installationId: String,
    val platform: String
)
