/*
 * Builds a Compose column with the gateway row first and then, when the router type is
 * mesh-eligible, one row for each mesh access point, with an inset divider before each. The
 * gateway row maps the router status to a strength banner and a localized state text. Each access
 * point row combines its connected flag, its Wi-Fi flag and its mesh status in the same way. Row
 * data comes from the RouterMasterData passed in and from the impl's router data holder, mesh
 * utility and illustration utility, and clicks go out through the constructor callbacks.
 */
package com.meldalio.tworld.hsi.reusables.devices

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.hsi.R
import com.meldalio.tworld.hsi.extensions.getRouterTypeNameRes
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.banners.TWStrengthInfoBannerType
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.routersdkinterface.domain.model.master.RouterMasterData
import com.meldalio.tworld.routersdkinterface.domain.model.mesh.MeshStrengthStatus
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterStatus
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import kotlin.Pair
import kotlin.Unit

/**
 * Displays the content of the WiFi equipment section.
 * It visually represents the connection status and details for the main gateway device
 * and any associated mesh access points.
 *
 * Fields:
 * - impl: Instance that provides necessary utilities and data for UI rendering.
 * - data: Holds device information such as router status, mesh nodes, and connectivity states.
 * - openGatewayDetailScreen: Callback to open the detail view for the gateway device.
 * - onAccessPointAnalyticsEvent: Callback for sending analytics events related to access points.
 * - openMeshDetailScreen: Callback to open the detailed view for a mesh access point.
 */
internal class WifiEquipmentSection1(
    private val impl: HSIDevicesCardImpl,
    private val data: RouterMasterData,
    private val openGatewayDetailScreen: () -> Unit,
    private val onAccessPointAnalyticsEvent: (String, MeshStrengthStatus, String) -> Unit,
    private val openMeshDetailScreen: (Pair<String, String>) -> Unit
) {

    /**
     * Composable function that arranges UI elements using the provided cards and utilities.
     *
     * Functionality:
     * - Determines icons and connection strengths for the gateway and mesh devices.
     * - Renders each device item with appropriate attributes.
     * - Includes interactive elements to navigate to more detailed screens.
     */
    @Composable
    operator fun invoke() {
        val languageService = LocalLanguageService.current

        val routerType = impl.routerDataHolder.routerType

        // The gateway illustration depends only on the router type, while every access point row
        // below uses one fixed drawable.
        val gatewayIconRes = impl.routerIllustrationsUtility.getRouterBanner(routerType)

        // A null routerInfo, a null status or any status not listed here maps to UNKNOWN; for
        // example, OFFLINE gives the OFFLINE banner.
        val gatewayStrength = when (data.routerInfo?.routerStatus) {
            RouterStatus.OK -> TWStrengthInfoBannerType.GOOD
            RouterStatus.ONLINE_POOR_CONNECTION -> TWStrengthInfoBannerType.POOR
            RouterStatus.OFFLINE -> TWStrengthInfoBannerType.OFFLINE
            else -> TWStrengthInfoBannerType.UNKNOWN
        }

        // These branches match gatewayStrength case for case, so the icon and the text agree; a
        // null routerInfo gives the failed-to-load text.
        val gatewayState = when (data.routerInfo?.routerStatus) {
            RouterStatus.OK -> languageService.getFormattedString(R.string.telekomHsiCardOvDeviceStateConnected)
            RouterStatus.ONLINE_POOR_CONNECTION -> languageService.getFormattedString(R.string.telekomHsiCardOvDeviceStateSlowConnection)
            RouterStatus.OFFLINE -> languageService.getFormattedString(R.string.telekomHsiCardOvDeviceStateOffline)
            else -> languageService.getFormattedString(R.string.telekomHsiCardOvDeviceStateFailedToLoad)
        }

        // The title comes from the user router's type name resource, not from routerType above.
        val gatewayTitle =
            languageService.getFormattedString(impl.routerDataHolder.userRouter.getRouterTypeNameRes())
        val meshUtil = impl.meshUtil
        // The mesh-eligibility result is passed into the count; isEligibleForMesh is called again
        // below for the same routerType.
        val gatewayClientsCount =
            data.countOfDevicesConnectedToGateway(meshUtil.isEligibleForMesh(routerType))
        val isDevicesLoading = data.isDevicesLoading
        val onItemClick = { openGatewayDetailScreen() }

        Column {
            WifiEquipmentItem(
                title = gatewayTitle,
                illustrationRes = gatewayIconRes,
                strengthType = gatewayStrength,
                clientCount = gatewayClientsCount,
                bannerText = gatewayState,
                languageService = impl.languageService,
                isLoading = isDevicesLoading,
                onClick = onItemClick
            )

            // For router types that are not mesh-eligible, the column holds only the gateway row.
            if (meshUtil.isEligibleForMesh(routerType)) {
                // Built once before the loop and keyed by serial number, as the lookup in
                // devicesConnected expects.
                val connectedDevicesByMeshDeviceMap =
                    data.countDevicesByMesh(data.onlineDevices, data.mesh)
                data.mesh.forEach { meshAccessPoint ->
                    val apSerialNo = meshAccessPoint.serialNumber ?: ""

                    // This runs inside the composable body, so it fires again for every access
                    // point on each recomposition, not just once per display; a null serial number
                    // is sent as an empty string.
                    onAccessPointAnalyticsEvent(
                        apSerialNo,
                        meshAccessPoint.meshStatus,
                        meshAccessPoint.name.toString()
                    )

                    // The divider comes before each access point row, so it also separates the
                    // gateway from the first access point, and nothing follows the last row.
                    TWDivider(Modifier.padding(horizontal = LocalTWValues.current.paddings.dividerInset))

                    // A null or empty name falls back to the default mesh device name.
                    val apTitle = meshAccessPoint.name?.takeIf { it.isNotEmpty() }
                        ?: LocalLanguageService.current.getFormattedString(R.string.hsiDefaultMeshDeviceName)

                    // A connected flag that is false or null gives OFFLINE, and connected without
                    // Wi-Fi gives GOOD. Only connected with Wi-Fi looks at meshStatus, where
                    // NO_SIGNAL maps to OFFLINE and anything unlisted maps to UNKNOWN.
                    val iconStrength =
                        if (meshAccessPoint.isInConnectedState == true) {
                            if (meshAccessPoint.isWifiConnected == true)
                                when (meshAccessPoint.meshStatus) {
                                    MeshStrengthStatus.OK -> TWStrengthInfoBannerType.GOOD
                                    MeshStrengthStatus.ONLINE_POOR_CONNECTION -> TWStrengthInfoBannerType.POOR
                                    MeshStrengthStatus.NO_SIGNAL -> TWStrengthInfoBannerType.OFFLINE
                                    else -> TWStrengthInfoBannerType.UNKNOWN
                                }
                            else TWStrengthInfoBannerType.GOOD
                        } else TWStrengthInfoBannerType.OFFLINE
                    // Follows the same branches as iconStrength, but connected without Wi-Fi gets
                    // the offline-connected text while its icon shows GOOD, and not connected uses
                    // a general offline string.
                    val connectionState =
                        if (meshAccessPoint.isInConnectedState == true) {
                            if (meshAccessPoint.isWifiConnected == true)
                                when (meshAccessPoint.meshStatus) {
                                    MeshStrengthStatus.OK ->
                                        LocalLanguageService.current.getFormattedString(R.string.telekomHsiTvDeviceStateConnected)

                                    MeshStrengthStatus.ONLINE_POOR_CONNECTION ->
                                        LocalLanguageService.current.getFormattedString(R.string.telekomHsiTvDeviceStateSlowConnection)

                                    MeshStrengthStatus.NO_SIGNAL ->
                                        LocalLanguageService.current.getFormattedString(R.string.telekomHsiTvDeviceStateOffline)

                                    else -> LocalLanguageService.current.getFormattedString(R.string.telekomHsiTvDeviceStateFailedToLoad)
                                }
                            else LocalLanguageService.current.getFormattedString(R.string.telekomHsiTvDeviceStateOfflineConnected)
                        } else LocalLanguageService.current.getFormattedString(R.string.customerCareContactInfoOffline)
                    // A null count is passed when the device data came from the local fallback or
                    // a mesh error occurred. Otherwise the count comes from the map.
                    val devicesConnected =
                        if (data.isDeviceDataFromLocalFallback || data.isMeshErrorFaced) {
                            null
                        } else {
                            // An access point missing from the map, including one with a null
                            // serial number that has no null key, shows 0.
                            connectedDevicesByMeshDeviceMap[meshAccessPoint.serialNumber] ?: 0
                        }

                    // A null mesh service id or name is passed on as an empty string.
                    val onClick = {
                        openMeshDetailScreen(
                            Pair(meshAccessPoint.meshServiceId.orEmpty(), meshAccessPoint.name.orEmpty())
                        )
                    }
                    // Loading state is shared with the gateway row, so all rows show loading
                    // together.
                    WifiEquipmentItem(
                        title = apTitle,
                        illustrationRes = R.drawable.ic_telekom_net,
                        strengthType = iconStrength,
                        clientCount = devicesConnected,
                        bannerText = connectionState,
                        languageService = impl.languageService,
                        isLoading = data.isDevicesLoading,
                        onClick = onClick
                    )
                }
            }
        }
    }
}
