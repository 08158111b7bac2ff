/*
 * Turns a tap on a recent-activity row into a ScamShieldCallDetailPage event for the item captured
 * at construction.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

import com.meldalio.tworld.scamshieldinterface.models.CallLogModelWithProfilePic

internal class RecentActivityItemClickAction(
    private val handleAction: (ScamShieldLandingPageEvent) -> Unit,
    private val recentActivityItem: CallLogModelWithProfilePic,
) {

    /**
     * The parameter only matches the callback type that CallLogItem expects; its value is ignored.
     */
    operator fun invoke(@Suppress("UNUSED_PARAMETER") model: CallLogModelWithProfilePic) {
        handleAction(ScamShieldLandingPageEvent.ScamShieldCallDetailPage(recentActivityItem))
    }
}
