/*
 * Adapts a no-argument callback into a function object that forwards each call to it.
 */
package com.meldalio.tworld.hsi.reusables.devices

internal class WifiEquipmentItemClick(
    private val onItemClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onItemClick.invoke()
    }
}
