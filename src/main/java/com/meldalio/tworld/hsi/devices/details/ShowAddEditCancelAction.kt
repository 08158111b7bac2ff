/*
 * Handles cancelling the add/edit sheet: sends a cancel analytics event, requests dismissal of the
 * sheet, then resets the shared selection to null and -1.
 */
package com.meldalio.tworld.hsi.devices.details

import androidx.compose.runtime.MutableState
import com.meldalio.tworld.routersdkinterface.domain.model.Timeline

internal class ShowAddEditCancelAction(
    private val onEvent: (HSIDeviceDetailEvent) -> Unit,
    private val selectedScheduleData: MutableState<Pair<Timeline?, Int>>,
) : () -> Unit {
    override fun invoke() {
        onEvent(
            HSIDeviceDetailEvent.OnAnalyticsEvent(
                eventAction = "Set Schedule Cancel",
                label = "Set Schedule Cancel",
                screenName = "Set Schedule",
            ),
        )
        // Analytics goes out first, so it is dispatched before the dismissal request.
        onEvent(HSIDeviceDetailEvent.DismissAddEditBottomSheet)
        selectedScheduleData.value = null to -1 // Clear the selected schedule
    }
}
