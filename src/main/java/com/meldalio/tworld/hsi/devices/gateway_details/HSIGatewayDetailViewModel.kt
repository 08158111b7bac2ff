/*
 * Drives the gateway detail screen by turning router data into HSIGatewayDetailScreenState and
 * reacting to UI events. On creation it looks up the router through IRouterCommunicationManager.
 * If a router is already there, it fills the state at once. If not, it starts a coroutine that
 * syncs the router and then fills the state or flags an error. All changes go through updateState
 * on the shared state. Events either set sheet flags on that state, navigate through
 * NavigationManager, or send analytics that read values loadGatewayDetails has already stored.
 */
package com.meldalio.tworld.hsi.devices.gateway_details

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.hsi.R
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder
import com.meldalio.tworld.hsi.extensions.getRouterTypeNameRes
import com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_navigation.GPARoutes
import com.meldalio.tworld.hsiinterface.reusables.IHSIDevices
import com.meldalio.tworld.reusables.banners.TWStrengthInfoBannerType
import com.meldalio.tworld.routersdkinterface.domain.model.master.RouterMasterData
import com.meldalio.tworld.routersdkinterface.domain.model.router.Router
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterStatus
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType
import com.meldalio.tworld.routersdkinterface.interfaces.IRouterCommunicationManager
import com.meldalio.tworld.routersdkinterface.utils.RouterIllustrationsUtility
import com.meldalio.tworld.twcore.extensions.formatPhoneWithSpaces
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Screen-level ViewModel. The base class gets the analytics helper and two fixed strings, and this
 * class supplies the initial state and handles events.
 */
@HiltViewModel
class HSIGatewayDetailViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    val mConnectDevices: IHSIDevices,
    private val languageService: LanguageService,
    val holder: HSIUserRouterDataHolder,
    private val routerIllustrationsUtility: RouterIllustrationsUtility,
    private val routerCommunicationManager: IRouterCommunicationManager,
    private val navigationManager: NavigationManager
) : HSIBaseViewModel<HSIGatewayDetailEvent, HSIGatewayDetailScreenState>(
    hsiAnalyticsHelper,
    "Gateway Info",
    "Settings"
) {

    /**
     * Read once when the ViewModel is built. It is null when holder has no userRouter, and a later
     * change in holder is not reflected here.
     */
    val serviceId: String? = holder.userRouter?.chServiceId

    /**
     * loadGatewayDetails runs first, so a cached router fills the state before this block
     * continues. The update that follows then swaps in the router-specific alternate thumbnail for
     * the default errorIllustration from createInitialState.
     */
    init {
        loadGatewayDetails()
        updateState {
            it.copy(
                errorIllustration = routerIllustrationsUtility.getRouterThumbnailAlt(holder.routerType)
            )
        }
    }

    /**
     * Defaults shown before any router data arrives: every detail field is null, status is UNKNOWN
     * and nothing is loading or failed. isRestartGatewaySectionVisible starts true and no code in
     * this class changes it.
     */
    override fun createInitialState(): HSIGatewayDetailScreenState {
        return HSIGatewayDetailScreenState(
            msisdn = null,
            imei = null,
            iccid = null,
            imsi = null,
            firmwareVersion = null,
            modelName = null,
            modelNumber = null,
            gatewayName = null,
            gatewayStatus = TWStrengthInfoBannerType.UNKNOWN,
            routerIllustration = R.drawable.lte_kdvv2,
            isLoading = false,
            isErrorFaced = false,
            errorIllustration = R.drawable.ic_steckdose_outlet_empty,
            isTroubleshootSectionVisible = false,
            isRestartGatewaySectionVisible = true,
            isOfflineTroubleshootBSOpen = false,
            isPoorConnectionTroubleshootBSOpen = false,
            routerStatus = RouterStatus.UNKNOWN,
            routerType = RouterType.ARCADYAN_KVD21,
            isConnectedDeviceSectionVisible = false
        )
    }

    /**
     * Maps each UI event to a state change, a navigation call or an analytics call, and some
     * events do more than one.
     */
    override fun onEvent(event: HSIGatewayDetailEvent) {
        when (event) {
            // Retry repeats the whole load, so the cached router is checked again before any new
            // sync.
            HSIGatewayDetailEvent.OnTryAgainClick -> loadGatewayDetails()

            HSIGatewayDetailEvent.OnRestartGatewayClick -> {
                navigationManager.navigateToRoute("restartGateway")
                // Tracked after navigation using the firmware version already in state. This is
                // null if details never loaded.
                trackEvent(
                    "Restart Gateway From Details",
                    "Button Click",
                    "Restart Gateway",
                    hashMapOf(
                        "sub_category" to "Gateway Overview",
                        "firmware_version" to state.value.firmwareVersion
                    )
                )
            }

            HSIGatewayDetailEvent.OnTroubleshootGatewayClick -> {
                // Only OFFLINE opens the offline sheet. Every other status, including OK and
                // UNKNOWN, opens the poor-connection sheet instead.
                if (state.value.routerStatus == RouterStatus.OFFLINE) {
                    updateState { it.copy(isOfflineTroubleshootBSOpen = true) }
                } else {
                    updateState { it.copy(isPoorConnectionTroubleshootBSOpen = true) }
                }
                // Sent for both sheet branches, with the same payload shape as the restart event.
                trackEvent(
                    "Troubleshoot Gateway From Details",
                    "Button Click",
                    "Troubleshoot Gateway",
                    hashMapOf(
                        "sub_category" to "Gateway Overview",
                        "firmware_version" to state.value.firmwareVersion
                    )
                )
            }

            // Each dismiss clears only its own flag, so the other sheet's flag is left unchanged.
            HSIGatewayDetailEvent.DismissOfflineBS -> {
                updateState { it.copy(isOfflineTroubleshootBSOpen = false) }
            }

            HSIGatewayDetailEvent.DismissPoorConnectionBS -> {
                updateState { it.copy(isPoorConnectionTroubleshootBSOpen = false) }
            }

            HSIGatewayDetailEvent.OpenGPA -> {
                // Adds the query flag to the onboarding route, so the assistant opens in its
                // gateway-flow variant.
                navigationManager.navigateToRoute(GPARoutes.ONBOARDING_GATEWAY.route + "?is_from_gateway_flow=true")
            }

            is HSIGatewayDetailEvent.OnDeviceClicked -> {
                // A device with no address or no MAC triggers no navigation. The MAC is put into
                // the route path as it is.
                event.device.address?.mac?.let { navigationManager.navigateToRoute("device_details/$it") }
            }

            is HSIGatewayDetailEvent.OnDevicesLoadedAnalytics -> {
                // The payload carries serviceId as fixed at construction, which may be null.
                trackEvent(
                    "Gateway Connected Devices",
                    "Screen",
                    "Connected Devices",
                    mapOf(
                        "online_devices" to event.count,
                        "service_id" to serviceId
                    )
                )
            }
        }
    }


    /**
     * Has two paths. With cached router info, it tracks the screen view and fills the state
     * synchronously. Without it, it syncs the router in viewModelScope. Only the cached path sends
     * the screen-view analytics event.
     */
    private fun loadGatewayDetails() {
        // The same id is passed to syncRouter below, so both paths refer to one router.
        val routerUniqueId = holder.routerUniqueId
        val router =
            (routerCommunicationManager.observeRouter(routerUniqueId).value as RouterMasterData).routerInfo

        // Render the cached router data if present, otherwise fetch it from the router
        if (router != null) {
            // firmware_version is taken from the cached router, the same version being shown.
            trackEvent(
                "Gateway Info-Screen",
                "Screen",
                "Gateway Info",
                hashMapOf(
                    "sub_category" to "Gateway Overview",
                    "firmware_version" to router.routerMetaData.swVersion
                )
            )

            // Connected-device visibility follows one rule: when holder.isRgmDisabled is true the
            // section always shows, otherwise it hides only for OFFLINE. For example, OFFLINE with
            // RGM enabled hides it, while OFFLINE with RGM disabled shows it.
            updateState { existingState ->
                existingState.copy(
                    modelName = router.routerHardwareInfo.modelName,
                    modelNumber = router.routerHardwareInfo.serialNumber,
                    firmwareVersion = router.routerMetaData.swVersion,
                    imei = router.telecomInfo?.imei,
                    iccid = router.telecomInfo?.iccid,
                    imsi = router.telecomInfo?.imsi,
                    msisdn = formatPhoneWithSpaces(router.telecomInfo?.msisdn),
                    gatewayName = languageService.getFormattedString(
                        holder.userRouter.getRouterTypeNameRes()
                    ),
                    gatewayStatus = when (router.routerStatus) {
                        // Exhaustive mapping from router status to banner type: OK becomes GOOD
                        // and ONLINE_POOR_CONNECTION becomes POOR, while the other two keep their
                        // names.
                        RouterStatus.UNKNOWN -> {
                            TWStrengthInfoBannerType.UNKNOWN
                        }

                        RouterStatus.OK -> {
                            TWStrengthInfoBannerType.GOOD
                        }

                        RouterStatus.OFFLINE -> {
                            TWStrengthInfoBannerType.OFFLINE
                        }

                        RouterStatus.ONLINE_POOR_CONNECTION -> {
                            TWStrengthInfoBannerType.POOR
                        }
                    },
                    routerIllustration = routerIllustrationsUtility.getRouterBanner(holder.routerType),
                    isLoading = false,
                    isErrorFaced = false,
                    routerStatus = router.routerStatus,
                    routerType = holder.routerType,
                    isConnectedDeviceSectionVisible = if (holder.isRgmDisabled) true else router.routerStatus != RouterStatus.OFFLINE
                )
            }

        } else {
            // The sync runs in viewModelScope, so it is cancelled when the ViewModel is cleared
            // and then no later updateState happens.
            viewModelScope.launch {
                // Setting loading and clearing any earlier error before the call lets a retry
                // after failure show the spinner instead of the old error.
                updateState { existingState ->
                    existingState.copy(isLoading = true, isErrorFaced = false)
                }

                // The router is read again because the model, serial, firmware and telecom
                // fields all come from it.
                val response = routerCommunicationManager.syncRouter(
                    routerId = holder.routerUniqueId,
                    forcePublic = true,
                    forceConnect = false,
                )

                // The safe cast sends null data, or data of any type other than Router, to the
                // error branch.
                val router = response.data as? Router
                // Writes the same fields with the same rules as the cached path, so both sources
                // give identical screen state.
                if (router != null) {
                    updateState { existingState ->
                        existingState.copy(
                            modelName = router.routerHardwareInfo.modelName,
                            modelNumber = router.routerHardwareInfo.serialNumber,
                            firmwareVersion = router.routerMetaData.swVersion,
                            imei = router.telecomInfo?.imei,
                            iccid = router.telecomInfo?.iccid,
                            imsi = router.telecomInfo?.imsi,
                            msisdn = formatPhoneWithSpaces(router.telecomInfo?.msisdn),
                            gatewayName = languageService.getFormattedString(
                                holder.userRouter.getRouterTypeNameRes()
                            ),
                            gatewayStatus = when (router.routerStatus) {
                                // Same status-to-banner mapping as the cached branch, just listed
                                // in a different order.
                                RouterStatus.ONLINE_POOR_CONNECTION -> TWStrengthInfoBannerType.POOR
                                RouterStatus.OFFLINE -> TWStrengthInfoBannerType.OFFLINE
                                RouterStatus.OK -> TWStrengthInfoBannerType.GOOD
                                RouterStatus.UNKNOWN -> TWStrengthInfoBannerType.UNKNOWN
                            },
                            routerIllustration = routerIllustrationsUtility.getRouterBanner(holder.routerType),
                            isLoading = false,
                            isErrorFaced = false,
                            routerStatus = router.routerStatus,
                            routerType = holder.routerType,
                            isConnectedDeviceSectionVisible = if (holder.isRgmDisabled) true else router.routerStatus != RouterStatus.OFFLINE
                        )
                    }
                } else {
                    // On failure only the two flags change. Detail fields from an earlier
                    // successful load stay in state.
                    updateState { existingState ->
                        existingState.copy(isErrorFaced = true, isLoading = false)
                    }
                }
            }
        }
    }
}
