/*
 * Drives the detail screen for one mesh access point, chosen by the "mesh_service_id" navigation
 * argument. A coroutine follows the router's live data, picks the mesh entry with that id and maps
 * it through renderMeshData into the screen state, so every field shown follows the latest
 * emission. UI actions arrive through onEvent, which navigates, toggles the remove dialog, starts
 * the removal request and records analytics. Two coroutine scopes are in use: viewModelScope for
 * observation and removal, and a private IO scope for the device count, which onCleared cancels.
 */
package com.meldalio.tworld.hsi.devices.mesh_details

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.hsi.R
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder
import com.meldalio.tworld.hsi.first_time_setup.data.MeshOnboardingDelegate
import com.meldalio.tworld.hsiinterface.reusables.IHSIDevices
import com.meldalio.tworld.reusables.banners.TWStrengthInfoBannerType
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.routersdkinterface.domain.model.mesh.MeshStrengthStatus
import com.meldalio.tworld.routersdkinterface.domain.model.mesh.MeshUIData
import com.meldalio.tworld.routersdkinterface.domain.model.router.MeshDeprovisioningApiResponse
import com.meldalio.tworld.routersdkinterface.interfaces.IRouterCommunicationManager
import com.meldalio.tworld.routersdkinterface.utils.MeshUtil
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreinterface.data.Resource
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Screen name and category passed to the base class are the defaults that trackEvent calls attach
 * unless they give an eventCategory of their own.
 */
@HiltViewModel
class HSIMeshDetailViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    savedStateHandle: SavedStateHandle,
    standardDispatchers: StandardDispatchers,
    meshUtil: MeshUtil,
    val holder: HSIUserRouterDataHolder,
    private val routerCommunicationManager: IRouterCommunicationManager,
    private val navigationManager: NavigationManager,
    private val languageService: LanguageService,
    private val snackBarDelegate: SnackBarDelegate,
    private val meshOnboardingDelegate: MeshOnboardingDelegate,
   val mConnectDevices: IHSIDevices,
) : HSIBaseViewModel<HSIMeshDetailEvent, HSIMeshDetailScreenState>(
    hsiAnalyticsHelper,
    "Access Point Details",
    "Device Management"
) {


    /**
     * A missing argument becomes the text "null", so no mesh entry matches it and the state keeps
     * its initial values.
     */
    val meshServiceId: String = savedStateHandle.get<String>("mesh_service_id").toString()
    /**
     * SupervisorJob keeps one failed child from cancelling other launches in this scope; the scope
     * is not tied to viewModelScope and is cancelled in onCleared.
     */
    private val scope = CoroutineScope(SupervisorJob() + standardDispatchers.ioDispatcher)
    /**
     * Read once at construction, so a later change to holder.userRouter is not seen in the
     * analytics that use it.
     */
    val serviceId = holder.userRouter?.chServiceId

    init {
        // Observe router data updates
        viewModelScope.launch {
            // Each emission is searched again by meshServiceId; if the entry is absent, the
            // previous state stays unchanged.
            routerCommunicationManager.observeRouter(holder.getRouterUniqueId()).collect { routerData ->
                val filteredMesh = routerData.mesh.find { item -> item.meshServiceId == meshServiceId }
                filteredMesh?.let { meshData ->
                    updateState { current ->
                        renderMeshData(meshData, current)
                    }
                }
            }
        }


        // A one-off snapshot through .value, used only to decide whether the screen-view event is
        // sent; nothing is sent when the mesh entry is not present.
        val data = routerCommunicationManager.observeRouter(holder.getRouterUniqueId()).value.mesh.find {
            it.meshServiceId == meshServiceId
        }
        data?.let {
            // The attributes come from the screen state at this moment, not from data, except
            // mesh_status, which is derived from data directly.
            val currentState = state.value
                trackEvent(
                    "Access Point Details",
                    "Screen",
                    "Access Point Details",
                    mapOf(
                        "mesh_connection_quality" to currentState.connectionQualityText,
                        "mesh_connected" to currentState.connectedTo,
                        "mesh_serial_number" to currentState.serialNumber,
                        "mesh_status" to if (data.isInConnectedState == true) "CONNECTED" else "DISCONNECTED",
                        "mesh_model_name" to currentState.meshName
                    )
                )
        }
        // Runs after the observer is launched, and updateState receives the current state, so
        // fields that renderMeshData has already written are kept.
        updateState {
            // fetchMeshCount is the refresh timeout in seconds rounded up to whole minutes: 120
            // gives 2, 90 gives 30 remainder so 1 + 1 = 2, and 0 gives 0.
            it.copy(
                fetchMeshCount = if (meshUtil.getMeshDetailRefreshTimeout() % 60 == 0) meshUtil.getMeshDetailRefreshTimeout() / 60 else meshUtil.getMeshDetailRefreshTimeout() / 60 + 1,
                isDeprovisioningEnabled = meshUtil.cmsRepository.getConfig()?.modules?.hsi?.mesh?.enableDeprovisioning == true,
                isMeshDeviceCountFetched = false,
            )
        }
    }

    /**
     * Cancels the private IO scope, which viewModelScope's own cleanup does not cover.
     */
    override fun onCleared() {
        scope.cancel()
        super.onCleared()
    }

    /**
     * Handles every screen event; OnBackButtonClick only records analytics and does no navigation
     * here.
     */
    override fun onEvent(event: HSIMeshDetailEvent) {
        when (event) {
            HSIMeshDetailEvent.OnRenameAccessPointClick -> {
                // The current meshName goes into the query unencoded, so a name with "&" or "="
                // would change how the query parses.
                navigationManager.navigateToRoute(route = "renameAccessPoint?access_point_name=${state.value.meshName}&mesh_service_id=$meshServiceId")
                trackEvent(
                    "Rename Access Point",
                    "Button Click",
                    "Rename Access Point",
                )
            }
            HSIMeshDetailEvent.OnTroubleshootAccessPointClick -> {
                navigationManager.navigateToRoute(route = "mesh_placement_guide_start?mesh_service_id=$meshServiceId&popup_destination=meshDetails?mesh_service_id={mesh_service_id}")
                trackEvent(
                    "Troubleshoot Access Point",
                    "Button Click",
                    "Troubleshoot Access Point",
                )
            }

            HSIMeshDetailEvent.OnBackButtonClick -> {
                trackEvent(
                    "Access Point Details Back",
                    "Button Click",
                    "Back"
                )
            }

            // Only hides the dialog; isMeshDeviceCountFetched stays true, so reopening the dialog
            // does not fetch again.
            HSIMeshDetailEvent.CancelAlertDialogClick ->{
                updateState { it.copy(showMeshDetailRemoveDialog = false) }
                trackEvent("Cancel Removing Access Point","Button Click","Cancel", eventCategory = "Remove Access Point")
            }

            HSIMeshDetailEvent.ShowRemoveAccessPointPopup -> {
                // The count is fetched at most once per ViewModel: the flag is set true right
                // away, before the background call ends and whatever its result.
                if (!state.value.isMeshDeviceCountFetched) {
                    scope.launch {
                        // Runs on the IO scope and is not awaited, so the dialog opens before the
                        // count is known.
                        getMeshDeviceCount()
                    }
                }
                updateState { it.copy(showMeshDetailRemoveDialog = true, isMeshDeviceCountFetched = true) }
                // Read after the update, so showMeshDetailRemoveDialog is already true in this
                // snapshot.
                val currentState = state.value
                trackEvent("Initiate Removing Access Point","Button Click","Remove Access Point", eventCategory = "Access Point Details",
                    otherAttrs = mapOf(
                        "mesh_model_name" to currentState.meshName,
                        "mesh_status" to currentState.meshStatus,
                        "mesh_connection_quality" to currentState.connectionQualityText,
                        "mesh_connected" to currentState.connectedTo,
                        "mesh_serial_number" to null,
                    ))
                trackEvent("Remove Access Point Pending","Screen", "Remove Access Point",eventCategory = "Remove Access Point")
            }
            HSIMeshDetailEvent.RemoveAccessPoint -> {
                // The dialog closes and the loading indicator shows before the request starts;
                // removeAccessPoint clears isLoading on every result it handles.
                updateState { it.copy(showMeshDetailRemoveDialog = false, isLoading = true) }
                trackEvent("Confirmed Remove Access Point","Button Click","Remove", eventCategory = "Remove Access Point")
                removeAccessPoint()
            }
            is HSIMeshDetailEvent.OnDeviceClicked ->
                event.device.address?.mac?.let { mac ->
                    navigationManager.navigateToRoute("device_details/$mac")
                }

            is HSIMeshDetailEvent.OnDevicesLoadedAnalytics -> {
                // Reads the router snapshot again rather than the screen state, because
                // mesh_connected here is the fixed "Gateway" or "Mesh" label instead of the
                // localized connectedTo text.
                val routerData = routerCommunicationManager.observeRouter(holder.getRouterUniqueId()).value
                val data = routerData.mesh.find { it.meshServiceId == meshServiceId }
                if (data != null) {
                    val currentState = state.value
                    trackEvent(
                        "Access Point Connected Devices",
                        "Screen",
                        "Connected Devices",
                        mapOf(
                            "online_devices" to event.count,
                            "mesh_serial_number" to currentState.serialNumber,
                            "mesh_connection_quality" to currentState.connectionQualityText,
                            "mesh_connected" to if (data.isConnectedToGateway == true) "Gateway" else "Mesh",
                            "mesh_model_name" to currentState.meshName,
                            "mesh_status" to if (data.isInConnectedState == true) "CONNECTED" else "DISCONNECTED",
                            "service_id" to serviceId
                        )
                    )
                }
            }
        }
    }

    /**
     * Defaults shown until init and the router observer fill them in; fetchMeshCount and
     * isDeprovisioningEnabled are set in init, the rest by renderMeshData.
     */
    override fun createInitialState(): HSIMeshDetailScreenState {
        return HSIMeshDetailScreenState(
            serialNumber = null,
            connectedTo = null,
            connectionQualityText = null,
            connectionQualityIconRes = R.drawable.ic_info_leiste_check,
            connectionType = null,
            meshName = null,
            meshStatus = TWStrengthInfoBannerType.UNKNOWN,
            meshStatusText = null,
            meshIllustration = R.drawable.ic_access_point_mesh,
            showMeshDetailRemoveDialog = false,
            isLoading = false,
            fetchMeshCount = 0,
            isDeprovisioningEnabled = false,
            isMeshDeviceCountFetched = false,
        )
    }
    /**
     * Writes only on Resource.Success; any other result leaves meshOnboardingDelegate.step
     * unchanged.
     */
    private suspend fun getMeshDeviceCount() {
        val result =   routerCommunicationManager.setRouterFirewall(holder.getRouterUniqueId(), true)
        if (result is Resource.Success) {
            // Counts the payload items that are MeshUIData with isInConnectedState == true; a
            // payload that is not a List gives 0. For example, three entries with two connected
            // store 2.
            meshOnboardingDelegate.step = ((result.data as? List<*>)?.filterIsInstance<MeshUIData>()?.filter { it.isInConnectedState == true }?.size?: 0)
        }
    }

    /**
     * Sends the removal request for meshServiceId and routes on the reply; isFromEthernetFlow is
     * captured in the route text, so it is false for DPP and true for ETHERNET.
     */
    private fun removeAccessPoint(){
        var isFromEthernetFlow = false
        viewModelScope.launch {
            when (val result = routerCommunicationManager.setDeviceName(holder.getRouterUniqueId(), meshServiceId.toString())) {
                is Resource.Success -> {
                    (result.data as? MeshDeprovisioningApiResponse)?.let {
                        // pairingMode is compared ignoring case; a value that is neither DPP nor
                        // ETHERNET, or a payload of another type, leads to no navigation and only
                        // clears loading.
                        if (it.pairingMode.equals("DPP", ignoreCase = true)) {
                            navigationManager.navigateToRoute(route = "factoryResetAccessPoint?mesh_service_id=${meshServiceId}&mesh_flow=$isFromEthernetFlow")
                        } else if (it.pairingMode.equals("ETHERNET", ignoreCase = true)) {
                            isFromEthernetFlow = true
                            navigationManager.navigateToRoute(route = "removeethernetflow?mesh_service_id=${meshServiceId}&mesh_flow=$isFromEthernetFlow")
                        }
                    }
                    // Clears loading after any navigation, so the indicator is off whichever
                    // branch ran.
                    updateState { it.copy(isLoading = false) }
                }
                is Resource.Error -> {
                    updateState { it.copy(isLoading = false) }
                     // The error screen receives the same mesh id, which identifies the access
                     // point there.
                     navigationManager.navigateToRoute(route = "removeAccessPointError?mesh_service_id=${meshServiceId}")
                }

                is Resource.NoInternetError -> {
                    updateState { it.copy(isLoading = false) }
                    // Stays on this screen; only a snackbar reports the missing connection.
                    snackBarDelegate.showSnackBar(languageService.getFormattedString(R.string.hsi_general_error_message), leftIconRes = R.drawable.ic_no_internet, snackBarType = 1)
                }

                else -> {}
            }
        }
    }

    /**
     * Pure mapping with no side effects: "ethernetCon" is isInConnectedState and "wifiCon" is
     * isWifiConnected, each true only when the value is exactly true, so null counts as false.
     */
    private fun renderMeshData(
        meshData: MeshUIData,
        state: HSIMeshDetailScreenState,
    ): HSIMeshDetailScreenState {
        val ethernetCon = meshData.isInConnectedState == true
        val wifiCon = meshData.isWifiConnected == true

        // Each field follows the same three cases: both flags true uses meshStatus; only
        // ethernetCon is true gives a fixed wired value; ethernetCon false gives the disconnected
        // value. For example, ethernetCon true and wifiCon false gives connectedTo gateway or
        // mesh, quality text "wifi_title_connected", icon use_error, type "ethernet", banner GOOD
        // and status text "wifi_title_ethernet".
        return state.copy(
            serialNumber = meshData.serialNumber,
            connectedTo = if (ethernetCon) {
                if (meshData.isConnectedToGateway == true) {
                    languageService.getFormattedString(R.string.gateway)
                } else {
                    languageService.getFormattedString(R.string.mesh_obj_name)
                }
            } else {
                languageService.getFormattedString(R.string.hsi_mesh_card_state_disconnected)
            },
            connectionQualityText = when {
                // The inner when covers all four MeshStrengthStatus values, so adding a value to
                // that enum makes this expression fail to compile until it is handled.
                ethernetCon && wifiCon -> when (meshData.meshStatus) {
                    MeshStrengthStatus.OK -> languageService.getFormattedString(R.string.wifi_description_good)
                    MeshStrengthStatus.ONLINE_POOR_CONNECTION -> languageService.getFormattedString(R.string.wifi_description_poor)
                    MeshStrengthStatus.NO_SIGNAL -> languageService.getFormattedString(R.string.wifi_description_offline)
                    MeshStrengthStatus.UNKNOWN -> languageService.getFormattedString(R.string.common_unavailable_value)
                }
                // A connected entry without Wi-Fi shows the plain connected text rather than a
                // signal quality.
                ethernetCon -> languageService.getFormattedString(R.string.wifi_title_connected)
                else -> languageService.getFormattedString(R.string.wifi_status_disconnected)
            },
            connectionQualityIconRes = when {
                // A wired-only entry gets the use_error icon while its banner, set below, is GOOD.
                ethernetCon -> if (wifiCon) {
                    when (meshData.meshStatus) {
                        MeshStrengthStatus.OK -> R.drawable.ic_info_leiste_check
                        MeshStrengthStatus.ONLINE_POOR_CONNECTION -> R.drawable.ic_info_leiste_multipoint
                        MeshStrengthStatus.NO_SIGNAL -> R.drawable.ic_info_leiste_multipoint_off
                        MeshStrengthStatus.UNKNOWN -> R.drawable.ic_info_leiste_use_error
                    }
                } else {
                    R.drawable.ic_info_leiste_use_error
                }
                else -> R.drawable.ic_info_leiste_multipoint_off
            },
            connectionType = when {
                ethernetCon -> if (wifiCon) {
                    if (meshData.connectedRadio != null) {
                        // The radio value is turned into text and passed as the argument of the
                        // frequency string, so the shown band is whatever connectedRadio's
                        // toString gives.
                        languageService.getTranslationWithArgs(R.string.hsi_access_point_connection_quality_frequency, meshData.connectedRadio.toString()).toString()
                    } else {
                        languageService.getFormattedString(R.string.wifi_title_connected_wireless_description)
                    }
                } else {
                    languageService.getFormattedString(R.string.ethernet)
                }
                else -> languageService.getFormattedString(R.string.hsi_mesh_card_state_disconnected)
            },
            meshName = meshData.name?.takeIf { it.isNotEmpty() } ?: languageService.getFormattedString(R.string.hsi_access_point_card_default_name),
            meshStatus = when {
                ethernetCon -> if (wifiCon) {
                    when (meshData.meshStatus) {
                        MeshStrengthStatus.OK -> TWStrengthInfoBannerType.GOOD
                        MeshStrengthStatus.ONLINE_POOR_CONNECTION -> TWStrengthInfoBannerType.POOR
                        MeshStrengthStatus.NO_SIGNAL -> TWStrengthInfoBannerType.OFFLINE
                        MeshStrengthStatus.UNKNOWN -> TWStrengthInfoBannerType.UNKNOWN
                    }
                } else {
                    // A wired-only connection is shown as GOOD no matter what meshStatus says.
                    TWStrengthInfoBannerType.GOOD
                }
                else -> TWStrengthInfoBannerType.OFFLINE
            },
            meshStatusText = when {
                // The title follows the same cases as the banner type above, so the two stay
                // consistent for each connection state.
                ethernetCon -> if (wifiCon) {
                    when (meshData.meshStatus) {
                        MeshStrengthStatus.OK -> languageService.getFormattedString(R.string.wifi_title_good)
                        MeshStrengthStatus.ONLINE_POOR_CONNECTION -> languageService.getFormattedString(R.string.wifi_title_poor)
                        MeshStrengthStatus.NO_SIGNAL -> languageService.getFormattedString(R.string.wifi_title_offline)
                        MeshStrengthStatus.UNKNOWN -> languageService.getFormattedString(R.string.common_unavailable_value)
                    }
                } else {
                    languageService.getFormattedString(R.string.wifi_title_ethernet)
                }
                else -> languageService.getFormattedString(R.string.wifi_status_disconnected)
            },
        )
    }
}
