/*
 * Enumerates three onboarding status values: ONBOARDING, ONBOARDED and FAILED.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device

enum class DeviceOnboardingStatus {
    ONBOARDING,
    ONBOARDED,
    FAILED,
}
