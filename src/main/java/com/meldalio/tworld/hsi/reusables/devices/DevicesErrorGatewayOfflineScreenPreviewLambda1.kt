/*
 * Supplies an empty action for previews; calling it has no effect.
 */
package com.meldalio.tworld.hsi.reusables.devices

internal object DevicesErrorGatewayOfflineScreenPreviewLambda1: () -> Unit {
	override fun invoke() {}
}
