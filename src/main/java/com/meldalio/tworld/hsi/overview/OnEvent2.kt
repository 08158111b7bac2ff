package com.meldalio.tworld.hsi.overview

private fun HSIOverviewViewModel.OnEvent2() {
    // Moves sharing from the main sheet to the quick-links sheet.
    updateState {
        it.copy(
            networkToShare = null,
            quickLinkNetworkToShare = selectedNetwork
        )
    }
}
