/*
 * Adds one ScheduleItemView per schedule entry to a lazy list, giving each its index, the shared
 * screen state and the event callback.
 */
package com.meldalio.tworld.connect.kids_watch.school_mode

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed

import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.scheduledschoolmode.SilentScheduleResponse

internal class ScheduleListContent(
    private val scheduleList: List<SilentScheduleResponse>,
    private val uiState: SchoolModeScreenState,
    private val onEvent: (SchoolModeEvent) -> Unit,
) {
    operator fun LazyListScope.invoke() {
        // The last entry gets no divider: with three items, indices 0 and 1 show one and index 2
        // does not.
        itemsIndexed(scheduleList) { index, item ->
            ScheduleItemView(
                index = index,
                scheduleItem = item,
                uiState = uiState,
                handleAction = onEvent,
                showDivider = index != scheduleList.size - 1
            )
        }
    }
}
