package com.meldalio.tworld.hsi.overview

private fun HSIOverviewViewModel.OnEvent3(event: HSIOverviewEvent) {
    // Throws ClassCastException unless the event is OnWifiShareBottomSheetOpenRequest.
    updateState {
        it.copy(
            networkToShare = (event as HSIOverviewEvent.OnWifiShareBottomSheetOpenRequest).network
        )
    }
}
