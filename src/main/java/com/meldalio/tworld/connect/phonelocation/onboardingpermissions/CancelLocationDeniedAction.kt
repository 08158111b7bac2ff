package com.meldalio.tworld.connect.phonelocation.onboardingpermissions

/**
 * Action to handle the cancel action on the location permission permanently denied dialog
 */
class CancelLocationDeniedAction(private val handleEvent: (PhoneLocationOnboardingPermissionsEvent) -> Unit) : () -> Unit {
    /**
     * Cancel sends its own event, distinct from the dismiss event for this dialog.
     */
    override fun invoke() {
        handleEvent(PhoneLocationOnboardingPermissionsEvent.OnCancelLocationPermanentlyDeniedDialog)
    }
}
