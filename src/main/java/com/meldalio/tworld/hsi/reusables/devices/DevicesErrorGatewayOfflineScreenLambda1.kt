/*
 * Supplies a shared empty action; invoking it does nothing.
 */
package com.meldalio.tworld.hsi.reusables.devices

internal object DevicesErrorGatewayOfflineScreenLambda1: () -> Unit {
	override fun invoke() {}
}
