/*
 * Forwards the dismiss event for the physical-activity permanently-denied dialog to the supplied
 * event handler when invoked.
 */
package com.meldalio.tworld.connect.phonelocation.onboardingpermissions

private class DismissPhysicalActivityDialogAction(
    private val handleEvent: (PhoneLocationOnboardingPermissionsEvent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        handleEvent(PhoneLocationOnboardingPermissionsEvent.OnDismissPhysicalActivityPermanentlyDeniedDialog)
    }
}
