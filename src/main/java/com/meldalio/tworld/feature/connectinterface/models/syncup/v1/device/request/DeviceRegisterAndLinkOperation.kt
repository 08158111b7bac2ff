/*
 * Holds kind, identifier and onboardingMethod as required plain strings.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.request

/**
 * Each use draws a compiler deprecation warning.
 */
@Deprecated("Deprecated")
data class DeviceRegisterAndLinkOperation(
    val kind: String,
    val identifier: String,
    val onboardingMethod: String
)
