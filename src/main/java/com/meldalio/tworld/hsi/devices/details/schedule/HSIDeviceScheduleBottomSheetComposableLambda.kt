/*
 * Wraps a call to the HSIDeviceScheduleBottomSheet composable in a class. The sheet's inputs are
 * captured once when the object is built, and the sheet is drawn each time the object is invoked
 * inside a composition. Every constructor value is passed through unchanged, and the class keeps
 * no state of its own.
 */
package com.meldalio.tworld.hsi.devices.details.schedule

import androidx.compose.runtime.Composable
import com.meldalio.tworld.routersdkinterface.domain.model.Timeline

class HSIDeviceScheduleBottomSheetComposableLambda(
    private val isOpen: Boolean,
    private val timeLine: Timeline?,
    private val timeLinesList: List<Timeline>,
    private val onDismissRequest: () -> Unit,
    private val onAddScheduleSubmitClick: (Timeline) -> Unit,
    private val onEditScheduleSubmitClick: (Timeline) -> Unit,
    private val onDeleteClick: () -> Unit,
    private val onConnectDetailsEvent: (
        eventName: String,
        feature: String,
        actionType: String,
        actionLabel: String,
        valueHashMap: HashMap<String, String>
    ) -> Unit,
) {
    @Composable
    operator fun invoke() {
        HSIDeviceScheduleBottomSheet(
            isOpen = isOpen,
            timeLine = timeLine,
            timeLinesList = timeLinesList,
            onDismissRequest = onDismissRequest,
            onAddScheduleSubmitClick = onAddScheduleSubmitClick,
            onEditScheduleSubmitClick = onEditScheduleSubmitClick,
            onDeleteClick = onDeleteClick,
            onConnectDetailsEvent = onConnectDetailsEvent,
        )
    }
}
