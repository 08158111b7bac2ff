/*
 * Holds a device and its mesh-eligibility flag, and when invoked as a lazy list item, draws the
 * device's general info card inside a Box padded by the theme's card padding.
 */
package com.meldalio.tworld.hsi.devices.details

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.routersdkinterface.domain.model.Device

class ConnectDeviceDetailsBoxLambda(private val device: Device, private val isRouterMeshEligible: Boolean) {
    @Composable
    fun LazyItemScope.invoke() {
        // The padding comes from LocalTWValues.current, so it follows whatever values the
        // surrounding composition provides.
        Box(modifier = Modifier.padding(LocalTWValues.current.paddings.cardPadding)) {
            DeviceGeneralInfoCard(
                device = device,
                isRouterMeshEligible = isRouterMeshEligible
            )
        }
    }
}
