package com.meldalio.tworld.connect.phonelocation.onboardingpermissions

/**
 * Action invoked on clicking the change to always allow dialog button
 */
class ChangeToAlwaysAllowAction(private val handleEvent: (PhoneLocationOnboardingPermissionsEvent) -> Unit) : () -> Unit {
    /**
     * Forwards one fixed event per click, and nothing is read from the dialog.
     */
    override fun invoke() {
        handleEvent(PhoneLocationOnboardingPermissionsEvent.OnChangeToAlwaysAllowDialogButton)
    }
}
