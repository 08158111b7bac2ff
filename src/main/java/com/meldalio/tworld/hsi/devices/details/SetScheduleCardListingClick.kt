/*
 * Binds a schedule entry and its list index to the listing-click callback, giving a no-argument
 * click handler that reports both.
 */
package com.meldalio.tworld.hsi.devices.details

import com.meldalio.tworld.routersdkinterface.domain.model.Timeline

internal class SetScheduleCardListingClick(
    private val onScheduleListingClick: (Timeline, Int) -> Unit,
    private val timeline: Timeline,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        onScheduleListingClick(timeline, index)
    }
}
