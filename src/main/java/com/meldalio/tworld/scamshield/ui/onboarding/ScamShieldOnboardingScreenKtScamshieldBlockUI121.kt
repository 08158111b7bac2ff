/*
 * Adapts a Boolean switch callback into the screen's event handler by wrapping each new switch
 * state in an event.
 */
package com.meldalio.tworld.scamshield.ui.onboarding

internal class ScamShieldOnboardingScreenKtScamshieldBlockUI121(
    private val handleAction: (event: ScamShieldOnboardingEvent) -> Unit,
) : Function1<Boolean, Unit> {
    override fun invoke(switchState: Boolean) {
        // The event carries the new switch state exactly as received, and one event is sent per
        // call.
        val event = ScamShieldOnboardingEvent.ScamshieldBlockToggled(switchState)
        handleAction.invoke(event)
    }
}
