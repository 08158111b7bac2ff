/*
 * Adapts the event handler into a no-argument callback; each invocation sends
 * InitiateAuthentication to it and does nothing else.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

class InitiateAuthenticationAction(
    private val handleAction: (ScamShieldLandingPageEvent) -> Unit
): () -> Unit {
    override fun invoke() {
        handleAction(
            ScamShieldLandingPageEvent.InitiateAuthentication
        )
    }
}
