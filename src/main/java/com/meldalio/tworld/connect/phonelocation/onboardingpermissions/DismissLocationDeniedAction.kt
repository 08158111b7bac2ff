package com.meldalio.tworld.connect.phonelocation.onboardingpermissions

/**
 * Action to handle the location permission dismiss dialog action when it is permanently denied
 */
class DismissLocationDeniedAction(private val handleEvent: (PhoneLocationOnboardingPermissionsEvent) -> Unit) : () -> Unit {
    /**
     * Dismiss and cancel on this dialog send distinct events, so keep them separate.
     */
    override fun invoke() {
        handleEvent(PhoneLocationOnboardingPermissionsEvent.OnDismissLocationPermanentlyDeniedDialog)
    }
}
