/*
 * Holds a device's push-registration fields as a plain data class that is not Parcelable.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v2

/**
 * platform defaults to "ANDROID", so callers can omit it; the two nullable identifiers have no
 * default, so callers must pass null explicitly.
 */
data class RegisterPush(
    val platform: String = "ANDROID",
    val bundleId: String,
    val applicationVersion: String,
    val installationId: String,
    val deviceToken: String,
    val advertisingIdentifier: String?,
    val deviceIdentifierForVendor: String?
)
