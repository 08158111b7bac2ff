/*
 * Renders the body of a devices card: a shimmer while loading, a secondary-coloured message when
 * there are no devices, and otherwise a column of device rows with an optional show-all button
 * after it. All state is captured in the constructor, and invoke never reads its Composer or Int
 * arguments. Row clicks go to onDeviceClicked, each row's events go through a DeviceClickLambda
 * built for that device, and the button calls onShowAllDevicesClicked.
 */
package com.meldalio.tworld.hsi.reusables.devices

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.routersdkinterface.domain.model.Device
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcore.locale.LanguageService

internal class DevicesCardContentLambda2(
	private val isLoading: Boolean,
	private val allDevicesToDisplay: List<Device>,
	private val visibleDevicesCount: Int?,
	private val isOnlineDevicesCard: Boolean,
	private val languageService: LanguageService,
	private val isToShowConnectedName: Boolean,
	private val onDeviceClicked: (Device) -> Unit,
	private val onEvent: (ConnectDevicesCardEvent) -> Unit,
	private val onShowAllDevicesClicked: () -> Unit,
) : (Composer?, Int) -> Unit {
	@Composable
	override fun invoke(p1: Composer?, p2: Int) {
		// Loading takes priority, so the shimmer is drawn even when a device list is already
		// present.
		if (isLoading) ShimmerCard()

		else if (
			allDevicesToDisplay.isEmpty()
		) {

			Box(
				modifier = Modifier
					.fillMaxWidth()
					.padding(all = LocalTWValues.current.paddings.standard),
				contentAlignment = Alignment.CenterStart
			) {
				// The message comes from the injected languageService. Its test tag ends with
				// statusSuffix of the card type, so the two cards' empty labels have different
				// tags.
				val text = languageService.getFormattedString(R.string.connect_router_devices_list_msg_1)

				TWText(
					text = text,
					modifier = Modifier.semanticModifier(
						testTag = "hsi_overview_label_devices_empty${statusSuffix(isOnlineDevicesCard)}",
					),
					style = getLabelTextStyle().copy(color = LocalTWTheme.current.currentColours().texts.secondary),
				)
			}

		} else {

			// A null count means no limit. Otherwise take keeps the first visibleDevicesCount
			// items, returns the whole list when the count exceeds its size, and throws if the
			// count is negative.
			val visibleDevices = if (visibleDevicesCount != null) {
				allDevicesToDisplay.take(visibleDevicesCount)
			} else {
				allDevicesToDisplay
			}
			// The "show all" button only appears on the online card when some devices are hidden
			val seeMoreItemIndex =
				visibleDevicesCount?.takeIf {
					// Example: with 5 devices and a count of 3 on the online card the result is 3,
					// so the button shows. With 3 devices, or on the other card, the result is
					// null.
					isOnlineDevicesCard && allDevicesToDisplay.size > it
				}
			val isShowAllVisible = seeMoreItemIndex != null


			Column(
				modifier = Modifier.fillMaxWidth(),
				verticalArrangement = Arrangement.Top,
				horizontalAlignment = Alignment.Start
			) {
				// A count of 0 on the online card with devices gives an empty list and -1 here,
				// yet the button still appears.
				val lastDeviceIndex = visibleDevices.lastIndex

				visibleDevices.forEachIndexed { index, device ->

					Column(
						modifier = Modifier.fillMaxWidth(),
						verticalArrangement = Arrangement.Top,
						horizontalAlignment = Alignment.Start
					) {

						// The second argument is always an empty list, and onEvent is wrapped with
						// the card type and this row's device.
						DeviceListItem(
							device = device,
							emptyList(),
							index = index,
							isOnlineCard = isOnlineDevicesCard,
							onDeviceClicked = onDeviceClicked,
							onEvent = DeviceClickLambda(
								onEvent,
								isOnlineDevicesCard,
								device
							),
							isToShowConnectedName = isToShowConnectedName
						)

						// The last item keeps its divider only when the "show all" button follows it
						if (isShowAllVisible || index != lastDeviceIndex) {
							TWDivider(
								modifier = Modifier.fillMaxWidth(),
								optionalPaddingStart = LocalTWValues.current.paddings.standard,
								optionalPaddingEnd = LocalTWValues.current.paddings.standard
							)
						}

					}

				}


			}

			if (isShowAllVisible) {
				Column(
					modifier = Modifier.fillMaxHeight(),
					horizontalAlignment = Alignment.CenterHorizontally,
					verticalArrangement = Arrangement.Top
				) {
					// The description is looked up through LocalLanguageService from the
					// composition rather than the languageService field, and rowContentLambda
					// supplies the button's content.
					Button(
						onClick = onShowAllDevicesClicked,
						modifier = Modifier.semanticModifier(
							role = Role.Button,
							contentDescription = LocalLanguageService.current.getFormattedString(
								R.string.connect_router_show_all
							),
							testTag = "hsi_overview_devices_title",
						),
						content = rowContentLambda()
					)
				}
			}
		}
	}
}
