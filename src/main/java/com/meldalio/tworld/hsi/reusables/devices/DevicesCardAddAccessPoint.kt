/*
 * Wraps the add-access-point callback as a no-argument function that forwards each call to it.
 */
package com.meldalio.tworld.hsi.reusables.devices

internal class DevicesCardAddAccessPoint(
    private val onAddNewAccessPointClicked: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        onAddNewAccessPointClicked()
    }
}
