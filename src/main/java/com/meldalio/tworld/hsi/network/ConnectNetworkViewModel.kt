/*
 * Drives the network-management screen by turning ConnectNetworkEvent values into work in onEvent:
 * it refreshes the router's networks, navigates to the details route, records analytics, or
 * changes which network is held for sharing. The state is changed only through updateState copies.
 * At construction it reads the router snapshot once for screen-view analytics. It also registers
 * on the global EventBus, so a posted "Reload" string runs the same refresh as pull-to-refresh.
 */
package com.meldalio.tworld.hsi.network

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder
import com.meldalio.tworld.hsiinterface.reusables.IHSINetworks
import com.meldalio.tworld.hsiinterface.reusables.IHSIRouterStatus
import com.meldalio.tworld.hsiinterface.reusables.IHSIWifiShareBottomSheet
import com.meldalio.tworld.routersdkinterface.domain.model.master.RouterMasterData
import com.meldalio.tworld.routersdkinterface.interfaces.ILocalRouterCommunicationManager
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@HiltViewModel
class ConnectNetworkViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
   private val mConnectNetworks: IHSINetworks,
   private val mRouterStatus: IHSIRouterStatus,
   private val holder: HSIUserRouterDataHolder,
   private val mWifiShareBottomSheet: IHSIWifiShareBottomSheet,
   private val routerCommunicationManager: ILocalRouterCommunicationManager,
   private val navigationManager: NavigationManager
) : HSIBaseViewModel<ConnectNetworkEvent, ConnectNetworkScreenState>(hsiAnalyticsHelper, "Manage Network", "Network Management", true) {

    // The screen's components and the selected router, as its destination reads them.
    val userRouterDataHolder: HSIUserRouterDataHolder get() = holder
    val networks: IHSINetworks get() = mConnectNetworks
    val routerStatus: IHSIRouterStatus get() = mRouterStatus
    val wifiShareBottomSheet: IHSIWifiShareBottomSheet get() = mWifiShareBottomSheet

    override fun createInitialState(): ConnectNetworkScreenState {
        return ConnectNetworkScreenState(
            networkToShare = null,
            selectedSsid = "",

            )
    }

    init {
        // EventBus keeps a reference to every registered subscriber, so this registration is
        // paired with unregister in onCleared.
        EventBus.getDefault().register(this)
        // Reads the router's current value once, synchronously. The cast requires that value to be
        // a RouterMasterData, because a null or any other type throws during construction.
        val routerData = (routerCommunicationManager.observeRouter(holder.routerUniqueId).value as RouterMasterData)
        // Prefer 5G telemetry, fall back to 4G
        val rsrp = routerData.routerInfo?.telemetry?.telemetry5G?.rsrp ?: routerData.routerInfo?.telemetry?.telemetry4G?.rsrp
        // Each value falls back on its own. With a 5G rsrp but no 5G antenna, the event pairs the
        // 5G rsrp with the 4G antenna. With neither band present, both values are null.
        val antenna = routerData.routerInfo?.telemetry?.telemetry5G?.activeAntenna ?: routerData.routerInfo?.telemetry?.telemetry4G?.activeAntenna
        trackEvent("Network Manage-Screen", "Screen", "Manage my networks",mapOf(
            "rsrp_value" to rsrp,
            "active_antenna_value" to antenna
        ))
    }


    /**
     * After a reconnect result, reloads the network list through the same path as pull-to-refresh.
     */
    override fun onReconnectResultHandled() {
        onEvent(ConnectNetworkEvent.OnPullToRefresh)
    }

    override fun onEvent(event: ConnectNetworkEvent) {

        when(event) {
            is ConnectNetworkEvent.OnPullToRefresh -> {
                // The fetch runs in viewModelScope, so it is cancelled when the view model is
                // cleared.
                viewModelScope.launch {
                    mConnectNetworks.fetchNetworks(holder.routerUniqueId)
                }
            }

            is ConnectNetworkEvent.OnNetworkClicked -> {
                trackEvent("Network Manage-Select Network", "Button Click", "Manage my networks")
                // The id is URL-encoded so that it stays a single path segment; for example, "a/b"
                // becomes "a%2Fb". The add flow puts true where this route has false.
                navigationManager.navigateToRoute("network_details/${Uri.encode(event.id)}/false")
            }

            is ConnectNetworkEvent.OnAddNewNetwork -> {
                trackEvent("Network Manage-Add Network", "Button Click", "Add Network")
                // No id exists yet, so "_" fills the id segment.
                navigationManager.navigateToRoute("network_details/_/true")
            }

            is ConnectNetworkEvent.OnWifiShareBottomSheetClosureRequest -> {
                updateState {
                    // A null networkToShare is the closed state.
                    it.copy(networkToShare = null)
                }
            }

            is ConnectNetworkEvent.OnWifiShareBottomSheetOpenRequest -> {

                updateState {
                    it.copy(networkToShare = event.network)
                }
            }
            is ConnectNetworkEvent.OnBackPressed -> {
                trackEvent("Network Manage-Screen Back Clicked", "Button Click", "Back")
            }

            is ConnectNetworkEvent.OnNetworkChangeClickEvent -> {
                updateState {
                    // Sets the same field that the share-sheet open request sets.
                    it.copy(networkToShare = event.network)

                }

            }
        }

    }


    override fun onCleared() {
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }

    /**
     * MAIN delivers the event on the Android main thread, whatever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReloadEvent(event: String) {
        // Every String posted on the default bus reaches this method, but only the exact text
        // "Reload" triggers a refresh.
        if (event == "Reload") {
            this.onEvent(ConnectNetworkEvent.OnPullToRefresh)
        }
    }
}
