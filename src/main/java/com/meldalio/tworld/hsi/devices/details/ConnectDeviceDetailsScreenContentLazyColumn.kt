/*
 * Shows one device's details as a scrolling list of three items in fixed order: a header box, a
 * schedule section, then a padded details card. Each of the first two sections is built as an
 * object from its inputs and drawn by calling its invoke() inside the item. The card and the
 * header get only read-only data.
 */
package com.meldalio.tworld.hsi.devices.details

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.routersdkinterface.domain.model.Device
import com.meldalio.tworld.routersdkinterface.domain.model.Timeline

@Composable
internal fun ConnectDeviceDetailsScreenContentLazyColumn(
    device: Device,
    isRouterMeshEligible: Boolean,
    gatewayTimeZone: String?,
    isCurrentDevice: Boolean,
    onEvent: (HSIDeviceDetailEvent) -> Unit,
    selectedScheduleData: MutableState<Pair<Timeline?, Int>>
) {
    return LazyColumn {
        item {
            // The header box gets no onEvent, so it cannot raise screen events; it depends only on
            // the device and mesh eligibility.
            with(ConnectDeviceDetailsBoxLambda(device, isRouterMeshEligible)) { invoke() }
        }
        item {
            // This is the only section given onEvent and the caller's selectedScheduleData state,
            // so any schedule selection reaches the caller through that shared state or an event.
            with(
                ConnectDeviceDetailsScheduleLambda(
                    device,
                    gatewayTimeZone,
                    isCurrentDevice,
                    selectedScheduleData,
                    onEvent
                )
            ) { invoke() }

        }

        item {
            // Device details card
            Box(
                modifier = Modifier
                    .padding(LocalTWValues.current.paddings.standard)
            ) {
                DeviceDetailsCard(device = device)
            }
        }
    }
}
