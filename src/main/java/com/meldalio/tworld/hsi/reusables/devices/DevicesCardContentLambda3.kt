/*
 * Wraps a call to DevicesCardContent in a function object that takes a Composer and an Int, so the
 * card content can be passed where a lambda of that shape is expected. Each invocation forwards
 * every constructor value unchanged by name and ignores its own arguments. The values are fixed at
 * construction, so showing different devices or flags needs a new instance.
 */
package com.meldalio.tworld.hsi.reusables.devices

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.meldalio.tworld.routersdkinterface.domain.model.Device

internal class DevicesCardContentLambda3(
	val isOnlineDevicesCard: Boolean,
	val isLoading: Boolean,
	val allDevicesToDisplay: List<Device>,
	val visibleDevicesCount: Int?,
	val showOnlyConnectedDevice: Boolean,
	val showOnlyMeshConnectedDevice: Boolean,
	val isFromOverviewScreen: Boolean,
	val isToShowConnectedName: Boolean,
	val onShowAllDevicesClicked: () -> Unit,
	val onDeviceClicked: (Device) -> Unit,
	val onEvent: (ConnectDevicesCardEvent) -> Unit,
): (Composer?, Int) -> Unit {
	@Composable
	override fun invoke(p1: Composer?, p2: Int) {
		DevicesCardContent(
			isOnlineDevicesCard = isOnlineDevicesCard,
			isLoading = isLoading,
			allDevicesToDisplay = allDevicesToDisplay,
			visibleDevicesCount = visibleDevicesCount,
			showOnlyConnectedDevice = showOnlyConnectedDevice,
			showOnlyMeshConnectedDevice = showOnlyMeshConnectedDevice,
			isFromOverviewScreen = isFromOverviewScreen,
			isToShowConnectedName = isToShowConnectedName,
			onShowAllDevicesClicked = onShowAllDevicesClicked,
			onDeviceClicked = onDeviceClicked,
			onEvent = onEvent
		)
	}
}
