/*
 * Adapts onEvent into a click handler that sends OnVisitTMobileCommunityClick each time it is
 * invoked.
 */
package com.meldalio.tworld.hsi.more.support

class VisitCommunityClickAction(
    private val onEvent: (MoreSupportScreenEvent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onEvent(MoreSupportScreenEvent.OnVisitTMobileCommunityClick)
    }
}
