/*
 * Adapts the screen-event callback into a no-argument function, so it can serve directly as a
 * click handler.
 */
package com.meldalio.tworld.hsi.more.support

internal class MoreSupportVisitTMobileInternetClick(
    private val onEvent: (event: MoreSupportScreenEvent) -> Unit
) : () -> Unit {
    /**
     * Each call forwards the visit-internet click event to onEvent and keeps no state of its own.
     */
    override fun invoke() {
        onEvent(MoreSupportScreenEvent.OnVisitTMobileInternetClick)
    }
}
