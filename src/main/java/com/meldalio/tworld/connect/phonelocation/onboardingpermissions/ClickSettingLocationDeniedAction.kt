package com.meldalio.tworld.connect.phonelocation.onboardingpermissions

/**
 * Action to handle settings action on location permission denied dialog
 */
class ClickSettingLocationDeniedAction(private val handleEvent: (PhoneLocationOnboardingPermissionsEvent) -> Unit) : () -> Unit {
    /**
     * This only forwards the event and does not open the settings screen itself.
     */
    override fun invoke() {
        handleEvent(PhoneLocationOnboardingPermissionsEvent.OnClickSettingLocationPermanentlyDeniedDialog)
    }
}
