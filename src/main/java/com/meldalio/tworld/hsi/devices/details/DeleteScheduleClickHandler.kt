/*
 * Handles a delete-schedule click by sending OnDeleteScheduleClick with the selection's second
 * value, then clearing the selection.
 */
package com.meldalio.tworld.hsi.devices.details

import androidx.compose.runtime.MutableState

import com.meldalio.tworld.routersdkinterface.domain.model.Timeline

class DeleteScheduleClickHandler(
    private val onEvent: (HSIDeviceDetailEvent) -> Unit,
    private val selectedScheduleData: MutableState<Pair<Timeline?, Int>>
) : () -> Unit {
    override fun invoke() {
        onEvent(HSIDeviceDetailEvent.OnDeleteScheduleClick(selectedScheduleData.value.second))
        // This runs after the event, so the index is read before being overwritten with -1.
        selectedScheduleData.value = Pair(null, -1)
    }
}
