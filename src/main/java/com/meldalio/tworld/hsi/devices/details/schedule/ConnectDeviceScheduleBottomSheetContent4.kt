/*
 * Passes all of its arguments unchanged to ConnectDeviceScheduleBottomSheetContent. It adds no
 * state and no wrapping, so its behaviour is entirely that function's, including how isOpen and
 * onDismissRequest are handled.
 */
package com.meldalio.tworld.hsi.devices.details.schedule

import androidx.compose.runtime.Composable

@Composable
internal fun ConnectDeviceScheduleBottomSheetContent4(
    isOpen: Boolean,
    bsState: HSIDeviceScheduleBSState,
    onDismissRequest: () -> Unit,
    onEvent: (HSIDeviceScheduleBSEvents) -> Unit,
    onConnectDetailsEvent: (String, String, String, String, HashMap<String, String>) -> Unit,
) {
    ConnectDeviceScheduleBottomSheetContent(
        isOpen = isOpen,
        bsState = bsState,
        onDismissRequest = onDismissRequest,
        onEvent = onEvent,
        onConnectDetailsEvent = onConnectDetailsEvent
    )
}
