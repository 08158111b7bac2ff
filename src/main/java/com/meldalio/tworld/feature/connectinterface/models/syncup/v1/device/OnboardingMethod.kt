package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device

/**
 * Contains the onboarding methods
 */
enum class OnboardingMethod {
    /**
     * Constant order sets ordinal(), so add new methods after MANUAL.
     */
    BLE,
    MANUAL
}
