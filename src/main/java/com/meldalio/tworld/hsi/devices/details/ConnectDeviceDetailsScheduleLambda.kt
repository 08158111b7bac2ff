/*
 * Draws a device's parental-controls card as a lazy list item and turns each card callback into an
 * HSIDeviceDetailEvent sent to one onEvent handler. Adding and editing a schedule both write the
 * chosen schedule into a shared MutableState before they request the add/edit bottom sheet, so
 * anything that reads that state when the sheet opens sees the right entry. Toggles for schedules
 * and for the whole device are passed on unchanged as events.
 */
package com.meldalio.tworld.hsi.devices.details

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.routersdkinterface.domain.model.Device
import com.meldalio.tworld.routersdkinterface.domain.model.Timeline

/**
 * The caller owns selectedScheduleData and this class writes to it. Pair(null, -1) marks a new
 * schedule, and an edit stores the tapped Timeline together with the index the card reports.
 */
class ConnectDeviceDetailsScheduleLambda(private val device: Device, private val gatewayTimeZone: String?,
                                         private val isCurrentDevice: Boolean,
                                         private val selectedScheduleData: MutableState<Pair<Timeline?, Int>>,
                                         private val onEvent: (HSIDeviceDetailEvent) -> Unit) {
    @Composable
    fun LazyItemScope.invoke() {
        Box(modifier = Modifier.padding(LocalTWValues.current.paddings.cardPadding)) {
            // Add sends analytics first, then resets the selection, then opens the sheet. Edit
            // stores the selection, then sends analytics, then opens the sheet. In both, the state
            // is written before OpenAddEditBottomSheet is sent.
            ParentalControlsCard(
                device = device,
                gatewayTimeZone = gatewayTimeZone,
                isCurrentDevice = isCurrentDevice,
                onAddMoreScheduleClick = {
                    onEvent.invoke(HSIDeviceDetailEvent.OnAnalyticsEvent("Add More Schedule", "Add More", "Device Details"))
                    selectedScheduleData.value = Pair(null, -1)
                    onEvent.invoke(HSIDeviceDetailEvent.OpenAddEditBottomSheet)
                },
                onScheduleListingClick = { schedule, index ->
                    selectedScheduleData.value = Pair(schedule, index)
                    onEvent.invoke(
                        HSIDeviceDetailEvent.OnAnalyticsEvent(
                            "Schedule Edit Click",
                            "Schedule Edit",
                            "Device Details"
                        )
                    )
                    onEvent.invoke(HSIDeviceDetailEvent.OpenAddEditBottomSheet)
                },
                onScheduleEnablementToggled = { enabled ->
                    onEvent.invoke(
                        HSIDeviceDetailEvent.OnSchedulesEnablementToggled(enabled)
                    )
                }, onDeviceEnablementToggled = { enabled ->
                    onEvent.invoke(
                        HSIDeviceDetailEvent.OnDeviceEnablementToggled(enabled)
                    )
                })
        }
    }
}
