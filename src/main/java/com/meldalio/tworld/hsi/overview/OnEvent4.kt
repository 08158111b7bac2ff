package com.meldalio.tworld.hsi.overview

private fun HSIOverviewViewModel.OnEvent4(event: HSIOverviewEvent) {
    // Throws ClassCastException unless the event is OnQuickLinksWifiShareBottomSheetOpenRequest.
    updateState {
        it.copy(
            quickLinkNetworkToShare = (event as HSIOverviewEvent.OnQuickLinksWifiShareBottomSheetOpenRequest).network
        )
    }
}
