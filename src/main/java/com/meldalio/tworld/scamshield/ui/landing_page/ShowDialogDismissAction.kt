/*
 * A callable that sends a DismissDialog event to the given handler each time it is invoked.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

private class ShowDialogDismissAction(private val handleAction: (ScamShieldLandingPageEvent) -> Unit) : () -> Unit {
    override fun invoke() {
        handleAction(ScamShieldLandingPageEvent.DismissDialog)
    }
}
