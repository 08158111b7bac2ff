/*
 * Adapts a card-event handler into a plain no-argument click callback for the offline card.
 */
package com.meldalio.tworld.hsi.reusables.gateway

import com.meldalio.tworld.hsiinterface.reusables.models.ConnectGatewayCardEvent
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterStatus

internal class ConnectGatewayRedCardOnClick(private val onEvent: (ConnectGatewayCardEvent) -> Unit) : () -> Unit {
    /**
     * Each tap sends a card-click event carrying OFFLINE status.
     */
    override fun invoke() = onEvent(ConnectGatewayCardEvent.OnCardClicked(RouterStatus.OFFLINE))
}
