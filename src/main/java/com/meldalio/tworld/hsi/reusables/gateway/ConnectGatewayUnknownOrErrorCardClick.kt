/*
 * A function object whose every invoke forwards once to onCardClicked and returns nothing.
 */
package com.meldalio.tworld.hsi.reusables.gateway

internal class ConnectGatewayUnknownOrErrorCardClick (
    private val onCardClicked: () -> Unit
) : () -> Unit {

    override fun invoke() {
        onCardClicked()
    }
}
