/*
 * Supplies an empty callback for the loading preview; invoking it does nothing.
 */
package com.meldalio.tworld.hsi.reusables.devices

internal object OnlineDevicesCardContentPreviewWhileLoadingLambda1: () -> Unit {
	override fun invoke() {}
}
