/*
 * Adapts DevicesErrorGatewayOfflineScreen to a function object taking a Composer and an Int,
 * capturing the four texts and the troubleshoot callback at construction. Each invocation passes
 * them through unchanged and ignores its own arguments.
 */
package com.meldalio.tworld.hsi.reusables.devices

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

internal class DevicesErrorGatewayOfflineScreenLambda3(
	private val titleText: String,
	private val subtitleText: String,
	private val descriptionText: String,
	private val troubleshootButtonText: String,
	private val onTroubleshootClicked: () -> Unit
) : (Composer?, Int) -> Unit {
	@Composable
	override fun invoke(p1: Composer?, p2: Int) {
		DevicesErrorGatewayOfflineScreen(
			titleText = titleText,
			subtitleText = subtitleText,
			descriptionText = descriptionText,
			troubleshootButtonText = troubleshootButtonText,
			onTroubleshootClicked = onTroubleshootClicked,
		)
	}
}
