/*
 * Gathers every action and load notice the overview screen can emit into one sealed hierarchy, so
 * a when over HSIOverviewEvent can cover all cases without an else branch. Singleton objects carry
 * no data, while data classes carry the network, device, mesh or router values a consumer needs.
 * The events span refresh, Wi-Fi password sharing, quick links, mesh troubleshooting, logging,
 * sign-in and navigation.
 */
package com.meldalio.tworld.hsi.overview

import com.meldalio.tworld.hsi.overview.qucklinks.QuickLinksDto
import com.meldalio.tworld.routersdkinterface.domain.model.Device
import com.meldalio.tworld.routersdkinterface.domain.model.Network
import com.meldalio.tworld.routersdkinterface.domain.model.master.RouterMasterData
import com.meldalio.tworld.routersdkinterface.domain.model.mesh.MeshUIData

sealed class HSIOverviewEvent {
    object OnPulledToRefresh : HSIOverviewEvent()
    object OnOpenDialog : HSIOverviewEvent()
    object OnShowPasswordClickEvent : HSIOverviewEvent()
    object OnShareWifiPasswordClickEvent : HSIOverviewEvent()
    object OnShareButtonNetworkClickEvent : HSIOverviewEvent()
    object OnShareButtonDifferentNetworkClickEvent : HSIOverviewEvent()
    object OnShareButtonOptionClickEvent : HSIOverviewEvent()
    /**
     * As a data class it compares by value, so two events holding equal Network values are equal.
     */
    data class OnNetworkChangeClickEvent(val network: Network) : HSIOverviewEvent()
    data class OnDeviceClicked(val device: Device) : HSIOverviewEvent()
    object OnUserLandsOnBSEvent : HSIOverviewEvent()
    object OnShareWifiQuickLinksAnalytics : HSIOverviewEvent()
    data class OnQuickLinksWidgetClick(val quickLinksDto: QuickLinksDto) : HSIOverviewEvent()
    object OnAnalyticsEvent : HSIOverviewEvent()

    /**
     * index is carried unchanged alongside the router data, and nothing here constrains its range.
     */
    data class OnMeshDevicesLoaded(val routerMasterData: RouterMasterData, val index: Int) : HSIOverviewEvent()
    data class OnMeshTroubleshootCardLoaded(val mesh: MeshUIData) : HSIOverviewEvent()
    data class OnMeshTroubleshootClicked(val mesh: MeshUIData) : HSIOverviewEvent()
    data class OnLogRouterStatus(val routerMasterData: RouterMasterData, val deviceCount: Int) : HSIOverviewEvent()
    object OnMeshSetupTryAgainClicked : HSIOverviewEvent()
    object ShowAllDevicesClicked : HSIOverviewEvent()
    object ShowAllNetworksClicked : HSIOverviewEvent()

    object OnTMobileLoginInfoCardVisible : HSIOverviewEvent()

    object OnSignInCloseButtonClick : HSIOverviewEvent()
    object OntMobileIdClick : HSIOverviewEvent()
    object HandleBackPressed : HSIOverviewEvent()
    object OnLogConnectionFailureScreen : HSIOverviewEvent()
    object OnTroubleshootClicked : HSIOverviewEvent()
    object OnRunGPAClicked : HSIOverviewEvent()

    /**
     * Both fields have defaults, so OnNetworkClicked() is valid and yields a null id with
     * isFromAddNewNetwork false.
     */
    data class OnNetworkClicked(
        val id: Long? = null,
        val isFromAddNewNetwork: Boolean = false
    ) : HSIOverviewEvent()

    /**
     * It carries the same payload as OnNetworkChangeClickEvent, but as a separate type a when
     * branch can tell the quick-link origin apart.
     */
    data class OnQuickLinksNetworkChangeClickEvent(
        val network: Network
    ) : HSIOverviewEvent()

    data class OnQuickLinksWifiShareBottomSheetOpenRequest(
        val network: Network? = null
    ) : HSIOverviewEvent()
    object LoadQuickLinksWidgets : HSIOverviewEvent()

    /**
     * network defaults to null, so the open request can be sent without naming a network.
     */
    data class OnWifiShareBottomSheetOpenRequest(
        val network: Network? = null
    ) : HSIOverviewEvent()
    /**
     * It pairs with OnWifiShareBottomSheetOpenRequest and carries no data.
     */
    object OnWifiShareBottomSheetClosureRequest : HSIOverviewEvent()

}
