/*
 * Wraps a landing-page event handler as a no-argument callback that sends DismissLoginDialog on
 * each call.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

class DismissLoginDialogAction(
    private val handleAction: (ScamShieldLandingPageEvent) -> Unit
): () -> Unit {
    override fun invoke() {
        handleAction(
            ScamShieldLandingPageEvent.DismissLoginDialog
        )
    }
}
