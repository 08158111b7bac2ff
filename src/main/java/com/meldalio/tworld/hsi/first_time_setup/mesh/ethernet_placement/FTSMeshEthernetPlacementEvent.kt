/*
 * Defines every user action the Ethernet access-point placement screen can send to its view model:
 * cancel-dialog choices, navigation, and opening or closing the placement-tips sheet. It also
 * defines pager events that only produce analytics for a given tips page.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.ethernet_placement

sealed class FTSMeshEthernetPlacementEvent {

    object OnCancelClicked : FTSMeshEthernetPlacementEvent()
    object OnBackClicked : FTSMeshEthernetPlacementEvent()
    object OnNextClicked : FTSMeshEthernetPlacementEvent()
    object OnExitClicked : FTSMeshEthernetPlacementEvent()
    object OnGoBackClicked : FTSMeshEthernetPlacementEvent()
    object OnDismissDialog : FTSMeshEthernetPlacementEvent()
    object OnPlacementTipsClicked : FTSMeshEthernetPlacementEvent()
    object OnClosePlacementTipsClicked : FTSMeshEthernetPlacementEvent()
    object OnDonePlacementTipsClicked : FTSMeshEthernetPlacementEvent()

    /**
     * pageNum is the tips page index; the view model reads 0 and 1 as the first two pages and any
     * other value as the last.
     */
    data class OnPagerAnalyticsEvent(val pageNum: Int) : FTSMeshEthernetPlacementEvent()
    data class OnPagerNextAnalyticsEvent(val pageNum: Int) : FTSMeshEthernetPlacementEvent()
    data class OnPagerCloseAnalyticsEvent(val pageNum: Int) : FTSMeshEthernetPlacementEvent()
}
