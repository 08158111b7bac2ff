/*
 * Function object that forwards each call to the stored network-click callback.
 */
package com.meldalio.tworld.hsi.reusables.networks

internal class ConnectNetworkItemClick(
    private val onNetworkClicked: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onNetworkClicked()
    }
}
