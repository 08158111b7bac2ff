/*
 * Wraps a troubleshoot callback as a function object that forwards each invocation unchanged.
 */
package com.meldalio.tworld.hsi.reusables.gateway

class ConnectGatewayYellowCardTroubleShootClick(private val onTroubleShootClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onTroubleShootClick()
    }
}
