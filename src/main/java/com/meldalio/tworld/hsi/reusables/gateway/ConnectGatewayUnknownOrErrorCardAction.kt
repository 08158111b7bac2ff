/*
 * Wraps onCardClicked so that each invoke calls it exactly once.
 */
package com.meldalio.tworld.hsi.reusables.gateway

private class ConnectGatewayUnknownOrErrorCardAction (
    private val onCardClicked: () -> Unit
) : () -> Unit {

    override fun invoke() {
        onCardClicked()
    }
}
