/*
 * UI actions of the access-point placement screen, handled by
 * FTSMeshWifiAccessPointViewModel.onEvent: plain button taps are singleton objects, and
 * placement-guide pager reports are data classes that carry the page shown.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.wifi_access_position

sealed class FTSMeshWifiAccessPointEvent {
    object OnDonePlacementTipsClicked : FTSMeshWifiAccessPointEvent()
    object OnPlacementTipsClicked : FTSMeshWifiAccessPointEvent()
    object OnClosePlacementTipsClicked : FTSMeshWifiAccessPointEvent()
    object OnNextClicked: FTSMeshWifiAccessPointEvent()
    object OnCancelClicked: FTSMeshWifiAccessPointEvent()
    object OnGoBackClicked : FTSMeshWifiAccessPointEvent()
    object OnExitClicked : FTSMeshWifiAccessPointEvent()
    object OnDismissDialog : FTSMeshWifiAccessPointEvent()
    /**
     * pageNum 0 and 1 get their own labels in the view model, and any other value is logged as the
     * last page.
     */
    data class OnPagerNextAnalyticsEvent(val pageNum: Int ) : FTSMeshWifiAccessPointEvent()
    data class OnPagerCloseAnalyticsEvent(val pageNum: Int ) : FTSMeshWifiAccessPointEvent()
    data class OnPagerAnalyticsEvent(val pageNum: Int) : FTSMeshWifiAccessPointEvent()
}
