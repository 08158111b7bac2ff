/*
 * Handles the edit sheet's submit by sending the edited entry together with the selected list
 * position, then clearing the selection.
 */
package com.meldalio.tworld.hsi.devices.details

import androidx.compose.runtime.MutableState
import com.meldalio.tworld.routersdkinterface.domain.model.Timeline

internal class ShowAddEditEditSubmitAction(
    private val onEvent: (HSIDeviceDetailEvent) -> Unit,
    private val selectedScheduleData: MutableState<Pair<Timeline?, Int>>,
) : (Timeline) -> Unit {
    override fun invoke(timeline: Timeline) {
        // pos is read before the reset below; e.g. with index 2 selected the event carries 2,
        // whereas reading it after the reset would give -1.
        onEvent(
            HSIDeviceDetailEvent.OnEditScheduleSubmitClick(
                timeLine = timeline,
                pos = selectedScheduleData.value.second,
            ),
        )
        selectedScheduleData.value = null to -1 // Clear the selected schedule
    }
}
