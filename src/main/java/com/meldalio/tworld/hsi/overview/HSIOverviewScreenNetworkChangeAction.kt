/*
 * Turns each selected Network into a quick-links network-change event and forwards it to the event
 * handler.
 */
package com.meldalio.tworld.hsi.overview

import com.meldalio.tworld.routersdkinterface.domain.model.Network

private class HSIOverviewScreenNetworkChangeAction(val onEvent: (HSIOverviewEvent) -> Unit) : (Network) -> Unit {
    override fun invoke(network: Network) {
        onEvent(HSIOverviewEvent.OnQuickLinksNetworkChangeClickEvent(network))
    }
}
