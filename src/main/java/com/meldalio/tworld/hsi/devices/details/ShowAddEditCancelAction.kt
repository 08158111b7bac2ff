package com.meldalio.tworld.hsi.devices.details

import androidx.compose.runtime.MutableState
import com.meldalio.tworld.routersdkinterface.domain.model.Timeline

internal class ShowAddEditCancelAction(
    private val onEvent: (HSIDeviceDetailEvent) -> Unit,
    private val selectedScheduleData: MutableState<Pair<Timeline?, Int>>,
) : () -> Unit {
    /**
     * The analytics event is sent first. The sheet is then dismissed and the selection reset to
     * the (null, -1) no-selection pair.
     */
    override fun invoke() {
        onEvent(
            HSIDeviceDetailEvent.OnAnalyticsEvent(
                customEvent = "Set Schedule Cancel",
                customContainer = "Set Schedule Cancel",
                customModule = "Set Schedule",
            ),
        )
        onEvent(HSIDeviceDetailEvent.DismissAddEditBottomSheet)
        selectedScheduleData.value = null to -1 // Clear the selected schedule
    }
}
