package com.meldalio.tworld.connect.phonelocation.onboardingpermissions

/**
 * Action to handle settings action on physical activity permission denied dialog
 */
class ClickSettingPhysicalActivityDeniedAction(private val handleEvent: (PhoneLocationOnboardingPermissionsEvent) -> Unit) : () -> Unit {
    /**
     * This only forwards the event and does not open the settings screen itself.
     */
    override fun invoke() {
        handleEvent(PhoneLocationOnboardingPermissionsEvent.OnClickSettingPhysicalActivityPermanentlyDeniedDialog)
    }
}
