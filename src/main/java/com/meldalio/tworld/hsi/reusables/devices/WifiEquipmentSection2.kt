/*
 * Wraps the impl's WifiEquipmentSection composable in a class that can be invoked, and forwards
 * the router data and all six callbacks unchanged.
 */
package com.meldalio.tworld.hsi.reusables.devices

import androidx.compose.runtime.Composable
import com.meldalio.tworld.routersdkinterface.domain.model.master.RouterMasterData
import com.meldalio.tworld.routersdkinterface.domain.model.mesh.MeshStrengthStatus
import kotlin.Pair
import kotlin.Unit

internal class WifiEquipmentSection2(
    private val impl: HSIDevicesCardImpl,
    private val data: RouterMasterData,
    private val openGatewayDetailScreen: () -> Unit,
    private val openMeshDetailScreen: (Pair<String, String>) -> Unit,
    private val onTMobileWifiEquipmentAnalyticsEvent: () -> Unit,
    private val onAccessPointAnalyticsEvent: (String, MeshStrengthStatus, String) -> Unit,
    private val onGatewayDetailsLoadedAnalyticsEvent: (Pair<String, String>) -> Unit
) {
    @Composable
    operator fun invoke() {
        // Arguments are positional, so their order must match the parameter order of
        // WifiEquipmentSection; two callbacks share the Pair<String, String> type and would still
        // compile if swapped.
        impl.WifiEquipmentSection(
            data,
            openGatewayDetailScreen,
            openMeshDetailScreen,
            onTMobileWifiEquipmentAnalyticsEvent,
            onAccessPointAnalyticsEvent,
            onGatewayDetailsLoadedAnalyticsEvent
        )
    }
}
