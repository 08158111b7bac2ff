package com.meldalio.tworld.connect.phonelocation.onboardingpermissions

/**
 * Action invoked on clicking while using the app dialog action
 */
class WhileUsingTheAppAction(private val handleEvent: (PhoneLocationOnboardingPermissionsEvent) -> Unit) : () -> Unit {
    /**
     * Each click sends the same event, and no dialog state is passed along.
     */
    override fun invoke() {
        handleEvent(PhoneLocationOnboardingPermissionsEvent.OnWhileUsingTheAppDialogButton)
    }
}
