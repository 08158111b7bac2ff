/*
 * Wraps a troubleshoot callback as a no-argument function object that forwards each call.
 */
package com.meldalio.tworld.hsi.reusables.gateway

internal class ConnectGatewayRedCardTroubleShootClick(private val onTroubleShootClick: () -> Unit) : () -> Unit {
    override fun invoke() = onTroubleShootClick.invoke()
}
