package com.meldalio.tworld.hsi.devices.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.routersdkinterface.domain.model.Device
import com.meldalio.tworld.routersdkinterface.domain.model.Schedule

@Preview
@Composable
private fun ConnectDeviceDetailsScreenContentPreviewBannedDevice() {

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    )
    {
        // Differs from the normal preview only in the device: no address is given and its schedule
        // has ban = true. onEvent ignores every event, so interactions do nothing here.
        ConnectDeviceDetailsScreenContent(
            Device(
                name = "Android",
                schedule = Schedule(
                    ban = true
                )
            ),
            gatewayTimeZone = "",
            isCurrentDevice = false,
            isAddEditScheduleBottomSheetShowing = false,
            isRouterMeshEligible = false,
            onEvent = {}
        )
    }
}
