/*
 * A callable that sends a DismissTFBDialog event to the given handler each time it is invoked.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

private class ShowTfbDialogDismissAction(private val handleAction: (ScamShieldLandingPageEvent) -> Unit) : () -> Unit {
    override fun invoke() {
        handleAction(ScamShieldLandingPageEvent.DismissTFBDialog)
    }
}
