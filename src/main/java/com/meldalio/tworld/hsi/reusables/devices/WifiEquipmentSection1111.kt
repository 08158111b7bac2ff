/*
 * Forwards each call straight to the held openGatewayDetailScreen callback.
 */
package com.meldalio.tworld.hsi.reusables.devices

internal class WifiEquipmentSection1111(
    private val openGatewayDetailScreen: () -> Unit
) : () -> Unit {
    override fun invoke() {
        openGatewayDetailScreen()
    }
}
