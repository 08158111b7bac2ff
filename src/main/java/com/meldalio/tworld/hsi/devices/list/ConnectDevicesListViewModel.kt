/*
 * Drives a screen listing the router's connected devices, networks and Wi-Fi equipment by turning
 * UI events into navigation routes, analytics calls and state updates. Data loading goes to
 * devices and connectNetworks, each launched in viewModelScope and keyed by
 * routerDataHolder.routerUniqueId. The only state this class writes is networkToShare, set by the
 * share and change-network events and cleared on sheet closure. Two analytics events fire as soon
 * as the instance is constructed, before any UI event arrives.
 */
package com.meldalio.tworld.hsi.devices.list

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder
import com.meldalio.tworld.hsi.first_time_setup.data.MeshOnboardingDelegate
import com.meldalio.tworld.hsiinterface.reusables.IHSIDevices
import com.meldalio.tworld.hsiinterface.reusables.IHSINetworks
import com.meldalio.tworld.hsiinterface.reusables.IHSIRouterStatus
import com.meldalio.tworld.hsiinterface.reusables.IHSIWifiShareBottomSheet
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * networks and connectNetworks share the IHSINetworks type, but only connectNetworks is used for
 * fetching here, so changes to network loading belong on that instance.
 */
@HiltViewModel
class ConnectDevicesListViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    val devices: IHSIDevices,
    val networks: IHSINetworks,
    val wifiShareBottomSheet: IHSIWifiShareBottomSheet,
    meshDelegate: MeshOnboardingDelegate,
    val routerStatus: IHSIRouterStatus,
    val routerDataHolder: HSIUserRouterDataHolder,
    private val navigationManager: NavigationManager,
    val connectNetworks: IHSINetworks
) : HSIBaseViewModel<ConnectDevicesListEvent, ConnectDevicesListScreenState>(
    hsiAnalyticsHelper,
    "My Wifi",
    "My Wifi",
    true
) {

    /**
     * Read once at construction, so it is null when userRouter is null then and does not follow
     * later changes to routerDataHolder; the analytics calls below read userRouter again instead.
     */
    val serviceId = routerDataHolder.userRouter?.chServiceId

    /**
     * Both events are sent on every construction of this view model, each carrying service_id,
     * which may be null.
     */
    init {
        trackEvent(
            "My Wifi Screen",
            "Screen",
            "My Wifi",
            mutableMapOf(
                "service_id" to routerDataHolder.userRouter?.chServiceId
            )
        )
        trackEvent(
            "Gateway My Wifi Button Click",
            "Button Click",
            "My Wifi",
            mutableMapOf(
                "service_id" to routerDataHolder.userRouter?.chServiceId
            )
        )
    }

    /**
     * A reconnect result reloads exactly what pull-to-refresh reloads.
     */
    override fun onReconnectResultHandled() {
        loadAllData()
    }

    /**
     * The two loads run as separate coroutines, so neither waits for the other and their
     * completion order is not fixed.
     */
    fun loadAllData() {
        viewModelScope.launch {
            // The router id is read when the coroutine runs, not when loadAllData is called.
            val routerId = routerDataHolder.routerUniqueId
            // This always passes isHardRefresh = true, including for pull-to-refresh
            // and reconnect reloads.
            devices.updateDevices(
                routerUniqueId = routerId,
                isHardRefresh = true,
                isMeshDisabled = false
            )
        }

        viewModelScope.launch {
            val routerId = routerDataHolder.routerUniqueId
            // Networks are fetched through connectNetworks, not through the networks instance.
            connectNetworks.fetchNetworks(routerId)
        }
    }

    /**
     * Fills the last two parameters of the base trackEvent with null; attribute values may
     * themselves be null, as with service_id.
     */
    fun trackEvent(
        eventName: String, eventAction: String,
        eventLabel: String, attributes: Map<String, Any?>
    ) {
        super.trackEvent(eventName, eventAction, eventLabel, attributes, null, null)
    }

    override fun onEvent(event: ConnectDevicesListEvent) {
        when (event) {
            ConnectDevicesListEvent.OnPulledToRefresh -> loadAllData()

            is ConnectDevicesListEvent.OnDeviceClicked -> {
                trackEvent("Online Device Selected", "Button Click", "Connected Device", mutableMapOf())
                // Without an address or MAC the click is still tracked but nothing is navigated
                // to. The MAC is placed in the route as is, unlike the network id below, which
                // goes through Uri.encode.
                event.device.address?.mac?.let {
                    navigationManager.navigateToRoute("device_details/$it")
                }
            }

            ConnectDevicesListEvent.OnShowAllDevicesClicked -> {
                trackEvent("Show All Online Devices", "Button Click", "Online Devices", mutableMapOf())
            }

            is ConnectDevicesListEvent.OnAnalyticsEvent -> {
                // The event's eventAction field becomes the event name and its action field the
                // action, so callers must fill them in that order.
                trackEvent(
                    event.eventAction,
                    event.action,
                    event.label,
                    event.attributes
                )
            }

            ConnectDevicesListEvent.OnBackClickedEvent -> {
                trackEvent("Online Device Back Clicked", "Button Click", "Back", mutableMapOf())
            }

            is ConnectDevicesListEvent.OnAddNewAccessPointClicked -> {
                // MESH Onboarding Navigation
                navigationManager.navigateToRoute("mesh_landing?is_from_core_app=true")

                // Navigation is requested before tracking, and service_id comes from the event
                // rather than from routerDataHolder.
                trackEvent(
                    "My Wifi Add New Access Point Click",
                    "Button Click",
                    "Add New Access Point",
                    mutableMapOf(
                        "service_id" to event.serviceId
                    )
                )
            }

            is ConnectDevicesListEvent.OpenGatewayDetailsScreen -> {
                // The route carries no arguments, so the details screen must find the gateway on
                // its own; the device count goes only to analytics.
                navigationManager.navigateToRoute("gatewayDetails")
                trackEvent(
                    "My Wifi Manage Gateway Click",
                    "Button Click", "Gateway Device",
                    mutableMapOf(
                        "service_id" to event.serviceId,
                        "online_devices" to event.onlineDeviceCount
                    )
                )
            }

            is ConnectDevicesListEvent.OpenMeshDetailsScreen -> {
                // The mesh unique id serves both as the mesh_service_id route parameter and as the
                // analytics service_id.
                val serviceId = event.meshUniqueId
                navigationManager.navigateToRoute("meshDetails?mesh_service_id=$serviceId")
                trackEvent(
                    "My Wifi Manage Access Point Click",
                    "Button Click",
                    "Access Point",
                    mutableMapOf(
                        "service_id" to serviceId,
                        "mesh_model_name" to event.meshName
                    )
                )
            }

            is ConnectDevicesListEvent.OnTMobileWifiEquipmentAnalyticsEvent -> {
                trackEvent(
                    "Wifi Equipment Section Impression",
                    "Impression",
                    "Wifi Equipment",
                    mutableMapOf(
                        "service_id" to event.serviceId
                    )
                )
            }

            is ConnectDevicesListEvent.OnAccessPointAnalyticsEvent -> {
                // The status is sent twice: raw through toString and as the label that
                // meshStrengthLabel returns for it.
                trackEvent(
                    "Onboarded Mesh Device Details",
                    "Screen",
                    "Wifi Equipment",
                    mutableMapOf(
                        "mesh_serial_number" to event.meshSerialNumber,
                        "mesh_status" to event.meshStatus.toString(),
                        "mesh_model_name" to event.modelName,
                        "mesh_connection_strength" to meshStrengthLabel(event.meshStatus)
                    )
                )
            }

            is ConnectDevicesListEvent.OnTroubleshootClicked -> {
                trackEvent(
                    "Troubleshoot No Devices",
                    "Button Click",
                    "Troubleshoot",
                    mutableMapOf(
                        "online_devices" to event.onlineDeviceCount
                    )
                )
            }

            is ConnectDevicesListEvent.OnGatewayDetailsLoadedAnalyticsEvent -> {
                trackEvent(
                    "Onboarded Gateway Device Details",
                    "Screen",
                    "Wifi Equipment",
                    mutableMapOf("service_id" to event.serviceId)
                )
            }

            is ConnectDevicesListEvent.OnDevicesPageGatewayOfflineError -> {
                trackEvent(
                    "No Devices Displayed",
                    "Screen",
                    "No Device",
                    mutableMapOf(
                        "online_devices" to event.onlineDeviceCount
                    )
                )
            }

            is ConnectDevicesListEvent.OnNetworkClicked -> {
                val network = event.id
                // Uri.encode escapes characters such as slashes or spaces in the id so they cannot
                // split the path. The last segment is false here and true in OnAddNewNetwork,
                // which puts _ in the id slot.
                navigationManager.navigateToRoute(route = "network_details/${Uri.encode(network)}/false")
            }

            ConnectDevicesListEvent.OnShareButtonNetworkClickEvent -> {

            }

            is ConnectDevicesListEvent.OnWifiShareBottomSheetOpenRequest -> {
                // The lambda builds a fresh state rather than copying the current one, so only
                // networkToShare is set explicitly.
                updateState {
                    ConnectDevicesListScreenState(
                        networkToShare = event.network
                    )
                }
            }

            is ConnectDevicesListEvent.OnNetworkChangeClickEvent -> {
                // Produces the same state as opening the share sheet, with the clicked network in
                // networkToShare.
                updateState {
                    ConnectDevicesListScreenState(
                        networkToShare = event.network
                    )
                }
            }

            ConnectDevicesListEvent.OnShareButtonOptionClickEvent -> {

            }

            ConnectDevicesListEvent.OnShowPasswordClickEvent -> {

            }

            ConnectDevicesListEvent.OnUserLandsOnBSEvent -> {

            }

            ConnectDevicesListEvent.OnWifiShareBottomSheetClosureRequest -> {
                // Resets networkToShare to null, matching the state from createInitialState.
                updateState {
                    ConnectDevicesListScreenState(
                        networkToShare = null
                    )
                }
            }

            ConnectDevicesListEvent.OnAddNewNetwork -> {
                navigationManager.navigateToRoute("network_details/_/true")
                // service_id is read from routerDataHolder at click time, so it can differ from
                // the serviceId field captured at construction.
                trackEvent(
                    "My Wifi Add New Network Click",
                    "Button Click",
                    "Add New Network",
                    mutableMapOf(
                        "service_id" to routerDataHolder.userRouter?.chServiceId
                    )
                )
            }

            ConnectDevicesListEvent.OnShareWifiPasswordClickEvent -> {
                // Only analytics happens here; the share itself is not started by this branch.
                trackEvent(
                    "My Wifi Share Wifi Password Click",
                    "Button Click",
                    "Share Wifi Password",
                    mutableMapOf(
                        "service_id" to routerDataHolder.userRouter?.chServiceId
                    )
                )
            }
        }
    }

    /**
     * The screen starts with no network chosen for sharing; networkToShare is set only by the
     * open-sheet and change-network events.
     */
    override fun createInitialState(): ConnectDevicesListScreenState {
        return ConnectDevicesListScreenState(networkToShare = null)
    }
}
