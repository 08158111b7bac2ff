/*
 * Click handler that sends one SeeAllActivityClick event, with no data, to the supplied handler on
 * every invocation.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

// === Lambda: RecentActivitySeeAllClick ===
class RecentActivitySeeAllClick(
    private val handleAction: (ScamShieldLandingPageEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        handleAction(ScamShieldLandingPageEvent.SeeAllActivityClick)
    }
}
