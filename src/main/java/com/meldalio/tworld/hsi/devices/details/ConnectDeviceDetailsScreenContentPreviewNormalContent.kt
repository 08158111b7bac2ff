/*
 * Preview of the details content for an ordinary device with a name and an address and no schedule
 * argument. It uses an empty time zone and a hidden bottom sheet, and the device is neither
 * current nor mesh-eligible. The content sits at the top start of a full-size column.
 */
package com.meldalio.tworld.hsi.devices.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.routersdkinterface.domain.model.Address
import com.meldalio.tworld.routersdkinterface.domain.model.Device

@Preview
@Composable
private fun ConnectDeviceDetailsScreenContentPreviewNormal() {

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    )
    {
        // onEvent discards every event, so taps in this preview have no effect.
        ConnectDeviceDetailsScreenContent(
            Device(
                name = "Android",
                address = Address("192.168.23.44")
            ),
            gatewayTimeZone = "",
            isCurrentDevice = false,
            isAddEditScheduleBottomSheetShowing = false,
            isRouterMeshEligible = false,
            onEvent = {}
        )
    }

}
