/*
 * Closed set of events for the link farm card: a deeplink tap, a request for extra menu items for
 * a target page, and a line-count update.
 */
package com.meldalio.tworld.metab.link_farm_card

import com.meldalio.tworld.cmsinterface.data.cmscustommenu.TargetPage

sealed class LinkFarmEvent {
    data class OnDeeplinkClicked(
        val url: String,
        val label: String?,
        val isFromDeviceDetailScreen: Boolean
    ) : LinkFarmEvent()
    /**
     * msisdn is nullable, so handlers of this event must allow it to be absent.
     */
    data class GetAdditionalMenu(val targetPage: TargetPage, val msisdn : String?) : LinkFarmEvent()
    data class UpdateLinesCount(val linesCount: Int) : LinkFarmEvent()
}
