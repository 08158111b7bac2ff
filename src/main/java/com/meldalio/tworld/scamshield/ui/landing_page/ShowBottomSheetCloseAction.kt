/*
 * Returns a close handler that sends ReportBottomSheetCloseClick and then hides the report-caller
 * bottom sheet, in that order.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

fun showBottomSheetCloseAction(
    handleAction: (ScamShieldLandingPageEvent) -> Unit
): () -> Unit {
    return {
        handleAction(
            ScamShieldLandingPageEvent.ReportBottomSheetCloseClick,
        )
        handleAction(
            ScamShieldLandingPageEvent.ReportCallerBottomSheetVisible(false)
        )
    }
}
