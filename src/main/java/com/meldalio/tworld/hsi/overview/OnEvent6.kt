package com.meldalio.tworld.hsi.overview

private fun HSIOverviewViewModel.OnEvent6(event: HSIOverviewEvent) {
    // Throws ClassCastException unless the event is OnQuickLinksNetworkChangeClickEvent.
    updateState {
        it.copy(
            quickLinkNetworkToShare = (event as HSIOverviewEvent.OnQuickLinksNetworkChangeClickEvent).network,
        )
    }
}
