/*
 * Wraps a call log item as a click handler that asks for the detail page; the event always uses
 * the item stored at construction, not the invoke argument.
 */
package com.meldalio.tworld.scamshield.ui.showAllCallActivity

import com.meldalio.tworld.scamshieldinterface.models.CallLogModelWithProfilePic

class RecentActivityItemClickAction(
    private val handleAction: (ShowCallActivityEvent) -> Unit,
    private val recentActivityItem: CallLogModelWithProfilePic
) : (CallLogModelWithProfilePic) -> Unit {
    override fun invoke(it: CallLogModelWithProfilePic) {
        handleAction(ShowCallActivityEvent.ScamShieldCallDetailPage(recentActivityItem))
    }
}
