/*
 * Function object that forwards each call to the stored add-network callback.
 */
package com.meldalio.tworld.hsi.reusables.networks

internal class AddNetworkListItemClick(
    private val onAddNetworkClicked: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onAddNetworkClicked()
    }
}
