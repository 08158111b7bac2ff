package com.meldalio.tworld.hsi.overview

private suspend fun HSIOverviewViewModel.loadAllData2() {

    // Fetches networks for whichever router id the holder returns at call time.
    hsiNetworks.fetchNetworks(
        userRouterDataHolder.getRouterId()
    )
}
