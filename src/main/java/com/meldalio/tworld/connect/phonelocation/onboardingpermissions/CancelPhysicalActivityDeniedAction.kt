package com.meldalio.tworld.connect.phonelocation.onboardingpermissions

/**
 * Action to handle the cancel action on the physical activity permission permanently denied dialog
 */
class CancelPhysicalActivityDeniedAction(private val handleEvent: (PhoneLocationOnboardingPermissionsEvent) -> Unit) : () -> Unit {
    /**
     * Holds no state, so every call sends this same event and a double tap sends it twice.
     */
    override fun invoke() {
        handleEvent(PhoneLocationOnboardingPermissionsEvent.OnCancelPhysicalActivityPermanentlyDeniedDialog)
    }
}
