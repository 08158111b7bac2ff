package com.meldalio.tworld.connect.phonelocation.onboardingpermissions

/**
 * Action to dismiss the background location info dialog
 */
class DismissBgLocationInfoAction(private val handleEvent: (PhoneLocationOnboardingPermissionsEvent) -> Unit) : () -> Unit {
    /**
     * Keeps no state, so each dismissal forwards the same fixed event unchanged.
     */
    override fun invoke() {
        handleEvent(PhoneLocationOnboardingPermissionsEvent.OnDismissBGLocationInfoDialog)
    }
}
