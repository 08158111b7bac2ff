/*
 * Holds a schedule entry, its enablement flag and click callback, and renders ScheduleTimelineItem
 * with them unchanged when invoked.
 */
package com.meldalio.tworld.hsi.devices.details

import com.meldalio.tworld.routersdkinterface.domain.model.Timeline

internal class ScheduleTimelineItemLambda3(
    private val timeline: Timeline,
    private val isEnabled: Boolean,
    private val onItemClick: () -> Unit,
) : @androidx.compose.runtime.Composable () -> Unit {
    @androidx.compose.runtime.Composable
    override fun invoke() {
        ScheduleTimelineItem(timeline, isEnabled, onItemClick)
    }
}
