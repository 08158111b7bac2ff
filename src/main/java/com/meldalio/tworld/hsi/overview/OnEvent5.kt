package com.meldalio.tworld.hsi.overview

private fun HSIOverviewViewModel.OnEvent5(event: HSIOverviewEvent) {
    // Throws ClassCastException unless the event is OnNetworkChangeClickEvent.
    updateState {
        it.copy(
            networkToShare = (event as HSIOverviewEvent.OnNetworkChangeClickEvent).network,
        )
    }
}
