/*
 * Renders DevicesErrorGatewayOfflineScreen with fixed English sample texts and no constructor
 * state, for previewing the screen.
 */
package com.meldalio.tworld.hsi.reusables.devices

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

internal class DevicesErrorGatewayOfflineScreenPreviewLambda2: (Composer?, Int) -> Unit {
	@Composable
	override fun invoke(p1: Composer?, p2: Int) {
		// The texts are literals rather than language-service lookups. Tapping the button does
		// nothing, because the action is the no-op preview object.
		DevicesErrorGatewayOfflineScreen(
			titleText = "Devices",
			subtitleText = "Manage & schedule devices on your network",
			descriptionText = "Connected devices can't be displayed when your gateway is offline.\n" +
				"\n" +
				"You can find a few troubleshooting tips on your home screen.",
			troubleshootButtonText = "Troubleshoot",
			onTroubleshootClicked = DevicesErrorGatewayOfflineScreenPreviewLambda1,
		)
	}
}
