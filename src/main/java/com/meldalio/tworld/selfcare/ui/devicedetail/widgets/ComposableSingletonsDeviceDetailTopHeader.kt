/*
 * Holds one composable lambda. It draws DeviceDetailTopHeader with a fixed DeviceDetailsUIData: a
 * literal device name, a literal phone number and the default device icon.
 */
package com.meldalio.tworld.selfcare.ui.devicedetail.widgets

import androidx.compose.runtime.Composable
import com.meldalio.tworld.selfcare.R
import com.meldalio.tworld.selfcareinterface.model.local.DeviceDetailsUIData

val topHeaderLambda: @Composable () -> Unit = {
    DeviceDetailTopHeader(
        DeviceDetailsUIData(
            deviceName = "Device Name",
            phoneNumber = "1234567890",
            imagePlaceholder = R.drawable.ic_device_default_icon
        )
    )
}
