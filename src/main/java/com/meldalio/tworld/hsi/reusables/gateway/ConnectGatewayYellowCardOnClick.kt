/*
 * Adapts an event callback into a plain click function that reports a card click with
 * poor-connection router status.
 */
package com.meldalio.tworld.hsi.reusables.gateway

import com.meldalio.tworld.hsiinterface.reusables.models.ConnectGatewayCardEvent
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterStatus

class ConnectGatewayYellowCardOnClick(private val onEvent: (ConnectGatewayCardEvent) -> Unit) : () -> Unit {
    override fun invoke() {
        onEvent(ConnectGatewayCardEvent.OnCardClicked(RouterStatus.ONLINE_POOR_CONNECTION))
    }
}
