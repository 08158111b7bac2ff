/*
 * Holds a device's identifiers, onboarding status and latest sensors; every field may be null.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device

data class CurrentDevice(
    val id: String?,
    val onboardingStatus: String?,
    val msisdn: String?,
    val latestSensors: LatentSensors?
)
