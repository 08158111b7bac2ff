/*
 * Delegates each invocation to the captured onTroubleshootClicked callback, unchanged.
 */
package com.meldalio.tworld.hsi.reusables.devices

internal class DevicesErrorGatewayOfflineScreenTroubleshootLambda(
	private val onTroubleshootClicked: () -> Unit
) : () -> Unit {
	override fun invoke() {
		onTroubleshootClicked()
	}
}
