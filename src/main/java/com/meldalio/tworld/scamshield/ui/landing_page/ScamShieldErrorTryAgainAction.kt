/*
 * Builds a click callback with no arguments that sends the try-again event to the given handler.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

internal fun scamShieldErrorTryAgainAction(
    handleAction: (ScamShieldLandingPageEvent) -> Unit,
): () -> Unit {
    return {
        handleAction(ScamShieldLandingPageEvent.OnClickTryAgain)
    }
}
