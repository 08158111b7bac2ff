/*
 * Drives the home-internet overview screen: it registers on the global EventBus, seeds the screen
 * state, then has loadData launch four concurrent coroutines that fetch mesh networks, devices,
 * the network list and router status for the router id held in holder. UI actions arrive as
 * HSIOverviewEvent values in onEvent, which mostly record analytics through trackEvent and then
 * navigate through navigationManager or copy new share targets into HSIOverviewScreenState.
 * selectedNetwork is shared mutable state: hitNetworkApi sets it to the first network, closing the
 * main share sheet moves it into the quick-links slot, and opening the quick-links sheet clears
 * it. A login success posted on the bus sends the user back to the landing route with the module
 * graph popped.
 */
package com.meldalio.tworld.hsi.overview

import android.net.Uri
import androidx.lifecycle.viewModelScope
import androidx.navigation.navOptions
import com.meldalio.tworld.hsi.R
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder
import com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_navigation.GPARoutes
import com.meldalio.tworld.hsi.overview.qucklinks.QuickLinksDto
import com.meldalio.tworld.hsiinterface.navigation.HSINavRoutes
import com.meldalio.tworld.hsiinterface.reusables.IHSIDevices
import com.meldalio.tworld.hsiinterface.reusables.IHSINetworks
import com.meldalio.tworld.hsiinterface.reusables.IHSIRouterStatus
import com.meldalio.tworld.hsiinterface.reusables.IHSIWifiShareBottomSheet
import com.meldalio.tworld.hsiinterface.utils.IHSIUseCase
import com.meldalio.tworld.routersdkinterface.domain.model.Network
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterStatus
import com.meldalio.tworld.routersdkinterface.interfaces.IRouterCommunicationManager
import com.meldalio.tworld.routersdkinterface.utils.MeshUtil
import com.meldalio.tworld.routersdkinterface.utils.RouterIllustrationsUtility
import com.meldalio.tworld.twcore.extensions.formatPhoneWithSpaces
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.utils.LoginEvent
import com.meldalio.tworld.twcoreinterface.preferences.ICorePreference
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.core.navigation.Route
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Hilt supplies every dependency; the base class gets the analytics helper along with fixed screen
 * names and a flag, so nothing about the screen identity is set at runtime.
 */
@HiltViewModel
class HSIOverviewViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    val mConnectDevices: IHSIDevices,
    val mConnectNetworks: IHSINetworks,
    val mRouterStatus: IHSIRouterStatus,
    val mWifiShareBottomSheet: IHSIWifiShareBottomSheet,
    val holder: HSIUserRouterDataHolder,
    val languageService: LanguageService,
    val navigationManager: NavigationManager,
    val routerIllustrationsUtility: RouterIllustrationsUtility,
    val routerCommunicationManager: IRouterCommunicationManager,
    val meshUtil: MeshUtil,
    val iCorePreference: ICorePreference,
    val iHSIUseCase: IHSIUseCase
) :
    HSIBaseViewModel<HSIOverviewEvent, HSIOverviewScreenState>(hsiAnalyticsHelper, "Overview", "Connection Overview", true) {


    /**
     * Network offered for sharing. It is null until hitNetworkApi gets data, copied into
     * quickLinkNetworkToShare when the main share sheet closes, and reset to null when the
     * quick-links share sheet opens.
     */
    var selectedNetwork: Network? = null
    /**
     * Declared above the init block, so it is built before init runs and can be used by anything
     * init starts.
     */
    val analytics = OverViewScreenAnalytics(this)

    init {
        // Registration lets onEventBusEvent receive posted events; onCleared undoes it so the bus
        // no longer calls into a cleared instance.
        EventBus.getDefault().register(this)
        // Order matters: the base state from RouterStateUpdate goes first, and the sign-in card
        // visibility is applied on top of it.
        updateState(RouterStateUpdate(this))
        // When this is false, the && short-circuits, the stored close time is never read and the
        // sign-in card stays hidden.
        val hsi = iHSIUseCase.isAvailable()
        // The sign-in card comes back once the configured number of days has passed since it was closed
        updateState(
            TMobileLoginCardVisibilityUpdate(
                hsiAnalyticsHelper.cmsRepository.getConfig()?.modules?.hsi?.overview,
                hsi && iCorePreference.getLastSyncTime().let {
                    // A stored time of 0 means the sign-in card was never closed, so it shows.
                    // Otherwise it shows again only once more than topLoginCardHiddenDays have
                    // passed since the close. For example, 30 days is 2,592,000,000 ms. When a
                    // close time is stored but the config or that field is absent, the card stays
                    // hidden.
                    if (it != 0L) {
                        // The comparison is strictly greater, so at exactly the configured number
                        // of days after closing the card is still hidden; it shows one millisecond
                        // later.
                        hsiAnalyticsHelper.cmsRepository.getConfig()?.modules?.hsi?.overview?.topLoginCardHiddenDays?.let { days ->
                            (System.currentTimeMillis() - it) > TimeUnit.DAYS.toMillis(days.toLong())
                        } ?: false
                    } else {
                        true
                    }
                }
            )
        )
        // true becomes a hard device refresh through loadAllData; pull-to-refresh and reconnect
        // reloads use the default false.
        loadData(true)
        checkMeshOnboardedStatus(false)
    }

    /**
     * Runs all four fetches again after a reconnect, without a hard device refresh.
     */
    override fun onReconnectResultHandled() {
        loadData()
    }

    /**
     * Init passes false, so the in-progress card shows on the first pass; the retries of
     * handleMeshOnboardedStatus pass true.
     */
    fun checkMeshOnboardedStatus(isFromRecursion: Boolean) {
        // Runs in viewModelScope, so any retries stop when the view model is cleared.
        viewModelScope.launch {
            handleMeshOnboardedStatus(isFromRecursion)
        }
    }

    /**
     * Each fetch runs in its own coroutine, so all four start at once and finish in no set order.
     * showLoading only reaches loadAllData, where it is the hard-refresh flag.
     */
    fun loadData(showLoading: Boolean = false) {
        viewModelScope.launch {
            hitNetworkApi()
        }
        viewModelScope.launch {
            loadAllData(showLoading)
        }
        viewModelScope.launch {
            loadAllData2()
        }
        viewModelScope.launch {
            loadAllData3()
        }
    }

    /**
     * State is left untouched without data; otherwise the first network becomes selectedNetwork
     * and networkToShare. The network count then decides the add-network quick link.
     */
    private suspend fun hitNetworkApi() {
        val networkResource = routerCommunicationManager
            .updateMeshSettings(holder.getRouterId(), false, false)
        if (networkResource.hasData()) {
            // The data is cast loosely. If it is not a list, if it is empty, or if its first item
            // is not a Network, selectedNetwork becomes null, and that null is still written to
            // networkToShare below.
            selectedNetwork = (networkResource.data as? List<*>)?.firstOrNull() as? Network
            updateState { state ->
                state.copy(
                    networkToShare = selectedNetwork
                )
            }
            // Runs after networkToShare is written and gets the whole resource, so the count comes
            // from the same response as the selected network.
            updateState(NetworkCountStateUpdate(networkResource, this))
        }
    }

    /**
     * isFromInit is the showLoading value from loadData, passed on as the hard-refresh flag.
     */
    private fun loadAllData(isFromInit: Boolean) {
        // Mesh topology is asked for only while the mesh feature is switched on.
        mConnectDevices.updateDevices(
            routerUniqueId = holder.getRouterId(),
            isHardRefresh = isFromInit,
            isMeshDisabled = !meshUtil.isMeshEnabled()
        )
    }

    private suspend fun loadAllData2() {
        // Any return value is ignored; the fetch is only started here.
        mConnectNetworks.fetchNetworks(
            holder.getRouterId()
        )
    }

    private suspend fun loadAllData3() {
        // The status fetch is awaited first, so the phone number below is read from the router's
        // current value after that fetch returns.
        mRouterStatus.fetchRouterStatus(
            holder.getRouterId()
        )
        updateState {
            // Fallback chain: the msisdn reported by the router, then the msisdn stored on the
            // user's router, then a localized 'unavailable' text. ifBlank { null } turns a blank
            // formatted result into null so the elvis moves on. For example, if the router reports
            // nothing but the stored msisdn formats to a non-blank string, the stored number is
            // shown.
            val phoneNumber = formatPhoneWithSpaces(routerCommunicationManager.observeRouter(holder.getRouterId()).value.routerInfo?.telecomInfo?.msisdn)
                .ifBlank { null }
                ?: formatPhoneWithSpaces(holder.userRouter?.msisdn)
                    .ifBlank { null }
                ?: languageService.getFormattedString(R.string.hsi_settings_my_tel_number_unavailable)
            it.copy(
                internetLineNumber = phoneNumber
            )
        }
    }

    /**
     * Handles every screen event. Branches that only track analytics return right after
     * trackEvent; the others also navigate or change which network is being shared.
     */
    override fun onEvent(event: HSIOverviewEvent) {
        when (event) {
            is HSIOverviewEvent.HandleBackPressed -> {
                // Leaves the module with a back command instead of a named route.
                navigationManager.dispatchCommand(NavigationBase.popBackFromHsi)
            }

            HSIOverviewEvent.OnPulledToRefresh -> {
                loadData()
            }

            HSIOverviewEvent.OnRunGPAClicked -> {
                trackEvent(
                    "Overview Connection-Poor Quality Troubleshoot Launch Assistance Clicked",
                    "Button Click",
                    "Launch placement assistant",
                    attrScreenName = "Tips to improve your internet quality"
                )
                // Opens the placement assistant onboarding only after the click has been logged.
                navigationManager.navigateToRoute(GPARoutes.ONBOARDING_GATEWAY.route)
            }

            is HSIOverviewEvent.OnTroubleshootClicked -> {
                // Only logs the click; this branch neither navigates nor changes state.
                trackEvent(
                    "Overview Connection-Failure Troubleshoot",
                    "Button Click",
                    "Troubleshoot",
                    mapOf("description" to "Your Gateway isn't connected to internet")
                )
            }

            is HSIOverviewEvent.OnLogRouterStatus -> {
                val routerMasterData = event.routerMasterData
                // Nothing is logged when routerInfo or its status is null. Otherwise a
                // status-specific event comes first, and then a telemetry event follows whenever
                // telemetry exists, whatever the status.
                routerMasterData.routerInfo?.routerStatus?.let { routerStatus ->
                    when (routerStatus) {
                        RouterStatus.ONLINE_POOR_CONNECTION -> {
                            trackScreen(
                                "Overview Connection Poor Internet Screen",
                                "You're online,but your internet connection is poor",
                                "Screen"
                            )
                        }

                        RouterStatus.OK -> {
                            // The mesh count comes from the manager's current snapshot for
                            // holder.routerUniqueId, while the device counts come from the event's
                            // data.
                            val meshCount = routerCommunicationManager.observeRouter(
                                holder.routerUniqueId
                            ).value.mesh.size
                            trackEvent(
                                "Overview Connection-Success Screen",
                                "Screen",
                                "You're online!",
                                mapOf(
                                    "service_id" to (holder.userRouter?.chServiceId),
                                    "mesh_count" to meshCount,
                                    "wifi_devices" to event.routerMasterData.numberOfWifiConnectedDevices,
                                    "ethernet_devices" to
                                            event.routerMasterData.numberOfEthernetConnectedDevices,
                                    "online_devices" to event.routerMasterData.onlineDevices.size
                                )
                            )
                        }

                        RouterStatus.OFFLINE -> {
                            trackEvent(
                                "Overview Connection-Failure Screen",
                                "Screen",
                                "Your Gateway isn't connected to internet"
                            )
                        }

                        else -> {}
                    }

                    // With an OK status and telemetry present, two events named "Overview
                    // Connection-Success Screen" are sent, each with different attributes. 5G
                    // values take precedence over 4G: if 5G rsrp is null and 4G rsrp is -95, -95
                    // is reported.
                    routerMasterData.routerInfo?.telemetry?.let {
                        trackEvent(
                            "Overview Connection-Success Screen",
                            "Screen",
                            "You're online!",
                            mapOf(
                                "rsrp_value"
                                        to (it.telemetry5G?.rsrp ?: it.telemetry4G?.rsrp),
                                "active_antenna_value"
                                        to (it.telemetry5G?.activeAntenna ?: it.telemetry4G?.activeAntenna),
                                "mesh_count" to routerMasterData.mesh.size,
                                "online_devices" to event.deviceCount,
                                "wifi_devices" to
                                        routerMasterData.numberOfWifiConnectedDevices,
                                "ethernet_devices" to
                                        routerMasterData.numberOfEthernetConnectedDevices
                            )
                        )
                    }
                }
            }

            HSIOverviewEvent.OnOpenDialog -> {
                trackEvent(
                    "Overview Connection-Poor Quality Troubleshoot Screen",
                    "Screen",
                    "Tips to improve your internet quality",
                    eventCategory = "Tips to improve your internet quality"
                )
            }

            is HSIOverviewEvent.OnDeviceClicked -> {
                // Without an address or MAC there is no route to build, so nothing happens.
                event.device.address?.mac?.let { mac ->
                    navigationManager.navigateToRoute("device_details/$mac")
                }
            }

            HSIOverviewEvent.ShowAllDevicesClicked -> {
                navigationManager.navigateToRoute("my_wifi")
            }

            is HSIOverviewEvent.OnNetworkClicked -> {
                // The id is URI-encoded so characters such as '/' or spaces stay inside one path
                // segment. The trailing false is the same flag the add-network quick link sets to
                // true.
                navigationManager.navigateToRoute("network_details/${Uri.encode(event.id.toString())}/false")
            }

            is HSIOverviewEvent.OnWifiShareBottomSheetClosureRequest -> {
                // Sharing moves from the main sheet to the quick-links sheet using
                // selectedNetwork. If the quick-links sheet was opened earlier, selectedNetwork is
                // null here, so null is written to quickLinkNetworkToShare.
                updateState {
                    // Sharing moves from the main sheet to the quick-links sheet.
                    it.copy(
                        networkToShare = null,
                        quickLinkNetworkToShare = selectedNetwork
                    )
                }
                trackEvent(
                    "Close Wifi Access Sharing",
                    "Button Click",
                    "Close",
                    mapOf(
                        "service_id" to
                                (holder.userRouter?.chServiceId)
                    ),
                    eventCategory = "Share Wifi Access"
                )
            }

            is HSIOverviewEvent.OnWifiShareBottomSheetOpenRequest -> {
                trackEvent(
                    "Share Wifi QR Code",
                    "Share Wifi QR Code",
                    "Share Wifi",
                    eventCategory = "Scan QR Code To Join Network"
                )
                // Sets only networkToShare; selectedNetwork stays as it was.
                updateState { it.copy(networkToShare = event.network) }
            }

            is HSIOverviewEvent.OnQuickLinksWifiShareBottomSheetOpenRequest -> {
                trackEvent(
                    "Share Wifi QR Code",
                    "Share Wifi QR Code",
                    "Share Wifi",
                    eventCategory = "Scan QR Code To Join Network"
                )
                // Cleared before the quick-links state changes, so a later close of the main sheet
                // hands null to the quick-links slot until hitNetworkApi sets a network again.
                selectedNetwork = null
                updateState { it.copy(quickLinkNetworkToShare = event.network) }
            }

            HSIOverviewEvent.ShowAllNetworksClicked -> {
                // Switches to the networks tab by popping to the start destination. The second
                // argument names the overview tab.
                navigationManager.navigatePoppingToStartDestinationForTabChange(
                    "networks",
                    "overview"
                )
            }

            // Sends the same event as the OFFLINE branch of OnLogRouterStatus, but needs no router
            // data.
            HSIOverviewEvent.OnLogConnectionFailureScreen -> {
                trackEvent(
                    "Overview Connection-Failure Screen",
                    "Screen",
                    "Your Gateway isn't connected to internet"
                )
            }

            HSIOverviewEvent.OnAnalyticsEvent -> {
                trackEvent(
                    "Overview Connection-Poor Internet Troubleshoot Clicked",
                    "Button Click",
                    "Troubleshoot",
                    mapOf(
                        "service_id" to (holder.userRouter?.chServiceId)
                    )
                )
            }

            HSIOverviewEvent.OnShareButtonNetworkClickEvent -> {
                trackEvent(
                    "Overview Connection Share Network Access",
                    "Button Click",
                    "Share Network Access"
                )
            }

            HSIOverviewEvent.OnShareButtonDifferentNetworkClickEvent -> {
                trackEvent(
                    "Share Different Network",
                    "Button Click",
                    "Share Different Network",
                    eventCategory = "Scan QR Code To Join Network"
                )
                // The same tab change as ShowAllNetworksClicked, done after the click is logged.
                navigationManager.navigatePoppingToStartDestinationForTabChange(
                    "networks",
                    "overview"
                )
            }

            HSIOverviewEvent.OnShareButtonOptionClickEvent -> {
                trackEvent(
                    "Access Sharing Options",
                    "Button Click",
                    "Sharing Options",
                    mapOf(
                        "service_id" to
                                (holder.userRouter?.chServiceId)
                    ),
                    eventCategory = "Share Wifi Access"
                )
            }

            HSIOverviewEvent.OntMobileIdClick -> {
                trackScreen(
                    "HSI Sign In Or Create Account",
                    languageService.getFormattedString(R.string.label_sign_in_create_id),
                    "Button Click"
                )
                // The nested landing route tells sign-in onboarding where to return for this
                // router. The graph name is the same one that onEventBusEvent pops after a
                // successful login.
                navigationManager.navigateToRoute(
                    Route.Onboarding.buildTmoIdIntroRoute(
                        HSINavRoutes.HSILandingRoutes.buildRoute(
                            holder.routerUniqueId
                        ), "hsi_module_root_nav_graph", false, false
                    )
                )
            }

            HSIOverviewEvent.OnMeshSetupTryAgainClicked -> {
                // Navigates first and logs afterwards. The logged mesh_status is always "Offline"
                // here, whatever the mesh's actual state.
                navigationManager.navigateToRoute(
                    "mesh_landing?is_from_core_app=true"
                )
                trackEvent(
                    "Mesh Setup Failed Try Again",
                    "Button Click",
                    "Try Again",
                    mapOf(
                        "mesh_status" to
                                "Offline",
                        "service_id"
                                to (holder.userRouter?.chServiceId)
                    ),
                    eventCategory = "Mesh Setup"
                )
            }

            is HSIOverviewEvent.OnNetworkChangeClickEvent -> {
                // Changes only the main sheet's network; quickLinkNetworkToShare and
                // selectedNetwork are left alone.
                updateState { it.copy(networkToShare = event.network) }
            }

            is HSIOverviewEvent.OnQuickLinksNetworkChangeClickEvent -> {
                // Changes only the quick-links sheet's network; selectedNetwork is left alone.
                updateState { it.copy(quickLinkNetworkToShare = event.network) }
            }

            is HSIOverviewEvent.OnMeshTroubleshootClicked -> {
                trackEvent(
                    "Overview Access Point Troubleshoot Click",
                    "Button Click",
                    "Troubleshoot",
                    mapOf(
                        "service_id"
                                to (holder.userRouter?.chServiceId)
                    )
                )
                // The mesh service id is put into the query string without encoding, and
                // popup_destination names the overview as the screen to return to.
                navigationManager.navigateToRoute(
                    "mesh_placement_guide_start?mesh_service_id=${event.mesh.meshServiceId}&popup_destination=overview"
                )
            }

            is HSIOverviewEvent.OnMeshTroubleshootCardLoaded -> {
                // Telemetry comes from the manager's current router snapshot, while the connection
                // strength comes from the mesh carried by the event.
                val routerMasterData = routerCommunicationManager.observeRouter(
                    holder.routerUniqueId
                ).value
                trackEvent(
                    "Overview Wifi Equipment Section Impression",
                    "Screen",
                    "Wifi Equipment",
                    mapOf(
                        "service_id"
                                to holder.userRouter?.chServiceId,
                        "rsrp_value"
                                to (routerMasterData.routerInfo?.telemetry?.telemetry5G?.rsrp
                            ?: routerMasterData.routerInfo?.telemetry?.telemetry4G?.rsrp),
                        "mesh_connection_strength"
                                to meshStrengthLabel(event.mesh.meshStatus)
                    )
                )
            }

            is HSIOverviewEvent.OnMeshDevicesLoaded -> {
                // getOrNull returns null for an index outside the mesh list, and then no event is
                // sent.
                event.routerMasterData.let { routerMasterData ->
                    routerMasterData.mesh.getOrNull(event.index)?.also { mesh ->
                        trackEvent(
                            "Overview Onboarded Mesh Device Details",
                            "Screen",
                            "Wifi Equipment",
                            mapOf(
                                "mesh_serial_number"
                                        to mesh.serialNumber,
                                "mesh_model_name"
                                        to mesh.name,
                                "mesh_status"
                                        to when {
                                    // The card flags are checked in the order failure, in
                                    // progress, success, and the first visible one decides; with
                                    // failure and success both visible, the status is "Offline".
                                    // Only when no card is visible does the mesh's own connection
                                    // decide, and a null isInConnectedState counts as "Offline".
                                    state.value.isMeshOnboardedFailureCardVisible -> {
                                        "Offline"
                                    }

                                    state.value.isMeshOnboardedInProgressCardVisible -> {
                                        "Finishing Setup"
                                    }

                                    state.value.isMeshOnboardedSuccessCardVisible -> {
                                        "Setup Complete"
                                    }

                                    else -> {
                                        if (mesh.isInConnectedState == true) {
                                            "Online"
                                        } else {
                                            "Offline"
                                        }
                                    }
                                },
                                "rsrp_value"
                                        to (routerMasterData.routerInfo?.telemetry?.telemetry5G?.rsrp
                                    ?: routerMasterData.routerInfo?.telemetry?.telemetry4G?.rsrp),
                                "mesh_connection_strength"
                                        to meshStrengthLabel(mesh.meshStatus)
                            )
                        )
                    }
                }
            }

            is HSIOverviewEvent.OnShowPasswordClickEvent -> {
                trackEvent(
                    "Share Wifi Access Password",
                    "Button Click",
                    "Show Password",
                    mapOf(
                        "service_id"
                                to (holder.userRouter?.chServiceId)
                    ),
                    eventCategory = "Share Wifi Access"
                )
            }

            HSIOverviewEvent.OnUserLandsOnBSEvent -> {
                trackEvent(
                    "Share Wifi Access QR Screen",
                    "Screen",
                    "Share Wifi Access",
                    mapOf(
                        "service_id"
                                to (holder.userRouter?.chServiceId)
                    ),
                    eventCategory = "Share Wifi Access"
                )
            }

            HSIOverviewEvent.OnShareWifiPasswordClickEvent -> {
                trackEvent(
                    "Share Network Wifi Access",
                    "Button Click",
                    "Share Wifi Access",
                    mapOf(
                        "service_id"
                                to (holder.userRouter?.chServiceId)
                    )
                )
            }

            is HSIOverviewEvent.OnQuickLinksWidgetClick -> {
                // Only ids 2 and 3 log a click here; any other id navigates without an event.
                when (event.quickLinksDto.id) {
                    2 -> {
                        trackEvent(
                            "Overview Restart Gateway Click",
                            "Button Click",
                            "Restart Gateway",
                        )
                    }

                    3 -> {
                        trackEvent(
                            "Overview Add Network Click",
                            "Button Click",
                            "Add Network",
                        )
                    }
                }
                // Navigates for every id, using the route stored in the tapped item.
                navigationManager.navigateToRoute(event.quickLinksDto.route)
            }

            HSIOverviewEvent.LoadQuickLinksWidgets -> {
                // The list is replaced only when the config flag is exactly true; a missing config
                // or a false flag leaves the current list unchanged.
                if (hsiAnalyticsHelper.cmsRepository.getConfig()?.modules?.hsi?.overview?.enableQuickLinks == true) {
                        updateState {
                        // These ids must match the ones handled in OnQuickLinksWidgetClick, where
                        // 2 logs a restart click and 3 an add-network click.
                        it.copy(
                            quickLinksDtoList = listOf(
                                QuickLinksDto(
                                    id = 1,
                                    image = 2131234769,
                                    title = languageService.getFormattedString(R.string.quicklinks_share_wifi_title),
                                    subTitle = languageService.getFormattedString(R.string.quicklinks_share_wifi_details),
                                    route = ""
                                ),
                                QuickLinksDto(
                                    id = 2,
                                    image = 2131234477,
                                    title = languageService.getFormattedString(R.string.quicklinks_restart_gateway_title),
                                    subTitle = languageService.getFormattedString(R.string.quicklinks_restart_gateway_details),
                                    route = "restartGateway"
                                ),
                                QuickLinksDto(
                                    id = 3,
                                    image = 2131233851,
                                    title = languageService.getFormattedString(R.string.quicklinks_add_network_title),
                                    subTitle = languageService.getFormattedString(R.string.quicklinks_add_network_details),
                                    route = "network_details/_/true"
                                )
                            )
                        )
                    }
                }
            }

            HSIOverviewEvent.OnShareWifiQuickLinksAnalytics -> {
                trackEvent(
                    "Overview Share Wifi Click",
                    "Button Click",
                    "Share Wifi"
                )
            }

            HSIOverviewEvent.OnSignInCloseButtonClick -> {
                trackEvent(
                    "HSI Sign In With Tmobile ID Close",
                    "Button Click",
                    "Close"
                )
                // Stores the close time that init later compares against topLoginCardHiddenDays to
                // decide whether the card comes back.
                iCorePreference.setLastSyncTime(System.currentTimeMillis())
                // Hides the card at once; the stored time only matters the next time init runs.
                updateState(HideSignInWidgetUpdate)
            }

            HSIOverviewEvent.OnTMobileLoginInfoCardVisible -> {
                trackEvent(
                    "HSI Sign In With Tmobile ID Impressions",
                    "Impression",
                    "Sign In With Tmobile ID"
                )
            }
        }
    }

    override fun onCleared() {
        // Unregisters before the base cleanup, so the bus no longer holds or calls this instance.
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }

    /**
     * The parameter is Any, so every posted type arrives here. Only the two login events are
     * matched, and everything else is ignored.
     */
    @Subscribe
    fun onEventBusEvent(event: Any) {
        when (event) {
            is LoginEvent.OnLoginSuccess -> {
                // Navigation is launched on the main dispatcher because EventBus calls a plain
                // @Subscribe method on the thread that posted the event.
                viewModelScope.launch(Dispatchers.Main) {
                    navigationManager.navigateWithOptions(
                        navOptions {
                            // Popping the module root inclusively removes the overview and its
                            // sibling screens before the landing route is pushed, so pressing back
                            // does not return to this screen.
                            popUpTo("hsi_module_root_nav_graph") {
                                inclusive = true
                            }
                        },
                        HSINavRoutes.HSILandingRoutes.buildRoute(
                            holder.routerUniqueId
                        )
                    )
                }
            }

            is LoginEvent.OnLoginFailure -> {

            }
        }
    }

    /**
     * The base class calls this for the starting state; the init block then applies the router and
     * sign-in card updates on top of it.
     */
    override fun createInitialState(): HSIOverviewScreenState = HSIOverviewScreenState()

    companion object {
        // Sends screen impressions through trackEvent, reordering the arguments to its
        // action-then-label order and adding a description attribute set to null.
        private fun HSIOverviewViewModel.trackScreen(
            eventName: String,
            label: String,
            action: String
        ) = trackEvent(
            eventName,
            action,
            label,
            mapOf(
                "description" to null,
            ),
        )
    }
}
