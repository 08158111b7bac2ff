/*
 * Handles the add sheet's submit: forwards the new entry as OnAddScheduleSubmitClick, then resets
 * the shared selection to no entry and index -1.
 */
package com.meldalio.tworld.hsi.devices.details

import androidx.compose.runtime.MutableState
import com.meldalio.tworld.routersdkinterface.domain.model.Timeline

internal class ShowAddEditAddSubmitAction(
    private val onEvent: (HSIDeviceDetailEvent) -> Unit,
    private val selectedScheduleData: MutableState<Pair<Timeline?, Int>>,
) : (Timeline) -> Unit {
    override fun invoke(timeline: Timeline) {
        onEvent(HSIDeviceDetailEvent.OnAddScheduleSubmitClick(timeline))
        selectedScheduleData.value = null to -1 // Clear the selected schedule
    }
}
