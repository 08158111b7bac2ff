/*
 * Builds the HSI devices card. updateDevices decides whether a refresh should include mesh
 * topology and passes an OnRefreshRequested event to ConnectDevicesCardHelper. showDevices
 * collects the router state stream for the same routerUniqueId and redraws on each emission. Its
 * show* flags pick one branch from an if/else chain: mesh devices, gateway devices, online and
 * offline lists, or the full overview with its gateway-offline and generic error screens. Every
 * retry button calls back into updateDevices as a hard refresh with mesh not disabled, and dialog
 * and bottom-sheet visibility is kept in rememberSaveable state.
 */
package com.meldalio.tworld.hsi.reusables.devices

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.hsi.R
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder
import com.meldalio.tworld.hsi.first_time_setup.bottomsheets.FTSSupportBottomSheet
import com.meldalio.tworld.hsi.reusables.bottomsheet.gateway_offline.ConnectGatewayOfflineBottomSheet
import com.meldalio.tworld.hsiinterface.reusables.IHSIDevices
import com.meldalio.tworld.reusables.appearance.theme.LocalThemeHolder
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.cards.TWCardWithTitle
import com.meldalio.tworld.reusables.dialog.TWPrimaryDialog
import com.meldalio.tworld.reusables.error.TWErrorScreen
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.bodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.titleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.routersdkinterface.domain.model.Device
import com.meldalio.tworld.routersdkinterface.domain.model.master.RouterMasterData
import com.meldalio.tworld.routersdkinterface.domain.model.mesh.MeshStrengthStatus
import com.meldalio.tworld.routersdkinterface.extensions.isBlocked
import com.meldalio.tworld.routersdkinterface.interfaces.IRouterCommunicationManager
import com.meldalio.tworld.routersdkinterface.utils.MeshUtil
import com.meldalio.tworld.routersdkinterface.utils.RouterIllustrationsUtility
import com.meldalio.tworld.twcore.connectivity.ConnectivityUtils
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.view.dialog.TMODialogAction
import kotlinx.coroutines.flow.asStateFlow
import javax.inject.Inject

class HSIDevicesCardImpl @Inject constructor(
    val routerDataHolder: HSIUserRouterDataHolder,
    val connectDevicesCardHelper: ConnectDevicesCardHelper,
    val connectivityUtils: ConnectivityUtils,
    val routerIllustrationsUtility: RouterIllustrationsUtility,
    private val routerCommunicationManager: IRouterCommunicationManager,
    val meshUtil: MeshUtil,
    val languageService: LanguageService,
) : IHSIDevices {

    override fun updateDevices(
        routerUniqueId: String,
        isHardRefresh: Boolean,
        isMeshDisabled: Boolean,
    ) {
        // The router type is read again on every refresh instead of being cached, so a change in
        // routerDataHolder is picked up by the next call.
        val routerType = routerDataHolder.getRouterType()
        // True only when the router type is mesh-eligible and the caller has not disabled mesh.
        // For example, an eligible router with isMeshDisabled = true sends false in the refresh
        // event.
        val toHitMeshTopology =
            meshUtil.isEligibleForMesh(routerType) && !isMeshDisabled
        // The router id travels with the event, because the helper is not bound to a single
        // router.
        connectDevicesCardHelper.onEvent(
            ConnectDevicesCardEvent.OnRefreshRequested(isHardRefresh, toHitMeshTopology),
            routerUniqueId
        )
    }

    @Composable
    override fun showDevices(
        routerUniqueId: String,
        maxDevices: Int?,
        showOfflineDevices: Boolean,
        showOnlineDevices: Boolean,
        showGatewayDevices: Boolean,
        showMeshDevices: Boolean,
        onShowAllDevicesClicked: () -> Unit,
        meshSerialNumber: String?,
        onDeviceClicked: (Device) -> Unit,
        onDevicesLoaded: (onlineDevices: Int) -> Unit,
        openGatewayDetailScreen: () -> Unit,
        openMeshDetailScreen: (Pair<String, String>) -> Unit,
        onAddNewAccessPointClicked: () -> Unit,
        onTMobileWifiEquipmentAnalyticsEvent: () -> Unit,
        onGatewayDetailsLoadedAnalyticsEvent: (Pair<String, String>) -> Unit,
        onAccessPointAnalyticsEvent: (String, MeshStrengthStatus, String) -> Unit,
        onDevicesPageGatewayOfflineError: (onlineDevices: Int) -> Unit,
        onTroubleshootClicked: (onlineDevices: Int) -> Unit,
    ) {

        // This needs no initial value, so observeRouter returns a state flow and routerData always
        // has a current value. Collection follows the lifecycle and pauses while the owner is
        // below the started state.
        val routerData by routerCommunicationManager.observeRouter(routerUniqueId)
            .collectAsStateWithLifecycle()

        // Kept in rememberSaveable so an open popup survives configuration changes. The button and
        // onDismissRequest both clear it.
        var isSelfBlockPreventionPopupVisible by rememberSaveable { mutableStateOf(false) }

        if (isSelfBlockPreventionPopupVisible) {
            // Back press and outside taps are disabled, so the user can close the popup only with
            // its single action button.
            TWPrimaryDialog(
                title = null,
                description = LocalLanguageService.current.getFormattedString(R.string.self_block_popup_body),
                primaryAction = TMODialogAction(
                    LocalLanguageService.current.getFormattedString(R.string.self_block_popup_button_text),
                    {
                        isSelfBlockPreventionPopupVisible = false
                    },
                    null
                ),
                properties = DialogProperties(
                    dismissOnBackPress = false,
                    dismissOnClickOutside = false
                ),
                onDismissRequest = {
                    isSelfBlockPreventionPopupVisible = false
                }
            )
            // This call sits in the composition body rather than in an effect, so it runs on every
            // recomposition while the popup is visible, not once per display.
            connectDevicesCardHelper.trackAnalytics(
                "Device Manage-Online Block Internet Denied Popup",
                "Popup",
                "Block Internet Popup",
                null
            )
        }
        // Keyed on the online count, this runs when the card enters composition and again whenever
        // a later emission of routerData changes that count.
        LaunchedEffect(key1 = routerData.onlineDevices.size) {
            onDevicesLoaded(routerData.onlineDevices.size)
        }
        // Opened from the gateway-offline sheet's contact-support action, so it can stack on top
        // of that sheet.
        var isSupportBottomSheetVisible by rememberSaveable { mutableStateOf(false) }
        FTSSupportBottomSheet(
            isVisible = isSupportBottomSheetVisible,
            onDismiss = { isSupportBottomSheetVisible = false }
        )
        // Set to true by the troubleshoot action of the gateway-offline screen. Both sheets are
        // composed before the branch choice, so their visibility flags work no matter which branch
        // renders below.
        var openBottomSheet by rememberSaveable { mutableStateOf(false) }
        ConnectGatewayOfflineBottomSheet(
            routerType = routerDataHolder.getRouterType(),
            isVisible = openBottomSheet,
            onContactSupportClicked = {
                isSupportBottomSheetVisible = true
            },
            onDismiss = {
                openBottomSheet = false
            }
        )
        val modifier = Modifier.fillMaxWidth()
        // Precedence is showMeshDevices, then showGatewayDevices, then showOnlineDevices, and
        // finally the overview. showOfflineDevices has an effect only inside the online branch.
        if (showMeshDevices) {
            if (routerData.isDevicesErrorFaced) {
                // The retry is a hard refresh with isMeshDisabled = false, so mesh topology is
                // requested whenever the router type is eligible.
                OverviewErrorCardContent { updateDevices(routerUniqueId, true, false) }
            } else {
                // The online device list and meshSerialNumber are handed to
                // getMeshConnectedDevices. If the result is empty, this branch draws nothing at
                // all, with no empty state.
                val devices = routerData.getMeshConnectedDevices(
                    devices = routerData.onlineDevices, meshSerialNumber = meshSerialNumber
                )
                if (devices.isNotEmpty()) {
                    Column(
                        modifier = modifier,
                    ) {
                        // showAllButton is true whenever a cap is given: maxDevices = 3 shows the
                        // button, while null hides it and passes no cap. Here the overflow follows
                        // showOnlineDevices, but the online branch always passes true.
                        DevicesCardContent(
                            isOnline = true,
                            isLoading = routerData.isDevicesLoading,
                            showAllButton = maxDevices != null,
                            allDevicesToDisplay = devices,
                            maxVisible = maxDevices,
                            hasBlocked = devices.any { it.isBlocked() },
                            showOverflow = showOnlineDevices,
                            onShowAllDevicesClicked = onShowAllDevicesClicked,
                            onDeviceClicked = onDeviceClicked,
                        )
                    }
                }
            }
        } else {
            if (showGatewayDevices) {
                if (routerData.isDevicesErrorFaced) {
                    OverviewErrorCardContent { updateDevices(routerUniqueId, true, false) }
                } else {
                    // Mesh eligibility is worked out from the current router type and passed in.
                    // The result may be null, and null or empty both leave this branch blank.
                    val devices = routerData.getGateWayConnectedDevices(
                        isMeshEligible = meshUtil.isEligibleForMesh(
                            routerDataHolder.getRouterType()
                        )
                    )
                    if (!devices.isNullOrEmpty()) {
                        Column(
                            modifier = modifier,
                        ) {
                            DevicesCardContent(
                                isOnline = true,
                                isLoading = routerData.isDevicesLoading,
                                showAllButton = maxDevices != null,
                                allDevicesToDisplay = devices,
                                maxVisible = maxDevices,
                                hasBlocked = devices.any { it.isBlocked() },
                                showOverflow = showOnlineDevices,
                                onShowAllDevicesClicked = onShowAllDevicesClicked,
                                onDeviceClicked = onDeviceClicked,
                            )
                        }
                    }
                }
            } else if (showOnlineDevices) {
                if (routerData.isDevicesErrorFaced) {
                    OverviewErrorCardContent { updateDevices(routerUniqueId, true, false) }
                } else {
                    // Unlike the mesh and gateway branches, this one renders even when the online
                    // list is empty, leaving DevicesCardContent to handle the empty and loading
                    // cases.
                    Column(
                        modifier = modifier,
                    ) {
                        DevicesCardContent(
                            isOnline = true,
                            isLoading = routerData.isDevicesLoading,
                            showAllButton = maxDevices != null,
                            allDevicesToDisplay = routerData.onlineDevices,
                            maxVisible = maxDevices,
                            hasBlocked = routerData.onlineDevices.any { it.isBlocked() },
                            showOverflow = true,
                            onShowAllDevicesClicked = onShowAllDevicesClicked,
                            onDeviceClicked = onDeviceClicked,
                        )
                        // The offline list appears under the online list, separated by 24dp, and
                        // uses the same maxDevices cap. With a cap of 3 and 5 offline devices,
                        // both lists get the same show-all button behaviour.
                        if (showOfflineDevices) {
                            Spacer(modifier = Modifier.height(24.dp))
                            DevicesCardContent(
                                isOnline = false,
                                isLoading = routerData.isDevicesLoading,
                                showAllButton = maxDevices != null,
                                allDevicesToDisplay = routerData.offlineDevices,
                                maxVisible = maxDevices,
                                hasBlocked = routerData.offlineDevices.any { it.isBlocked() },
                                showOverflow = true,
                                onShowAllDevicesClicked = onShowAllDevicesClicked,
                                onDeviceClicked = onDeviceClicked,
                            )
                        }
                    }
                }
            } else {
                // The gateway-offline check comes before the generic error check, so when both
                // flags are set the offline screen is the one shown.
                if (routerData.isDeviceErrorDueToGatewayOffline) {
                    // This is called in the composition body, so it fires again on each
                    // recomposition while this branch is active.
                    onDevicesPageGatewayOfflineError(routerData.onlineDevices.size)
                    DevicesErrorGatewayOfflineScreen {
                        onTroubleshootClicked(routerData.onlineDevices.size)
                        // The troubleshoot callback receives the current online count before the
                        // gateway-offline sheet composed above is opened.
                        openBottomSheet = true
                    }
                } else if (routerData.isDevicesErrorFaced) {
                    // The trailing lambda is the retry action. The illustration is looked up from
                    // the current router type.
                    TWErrorScreen(
                        illustrationToShow = routerIllustrationsUtility.getRouterIllustration(
                            routerDataHolder.getRouterType()
                        ),
                        title = LocalLanguageService.current.getFormattedString(R.string.something_went_wrong),
                        subtitle = LocalLanguageService.current.getFormattedString(R.string.error_with_cta_subheading),
                        buttonText = LocalLanguageService.current.getFormattedString(R.string.retry)
                    ) {
                        // This matches the retry used by the other error cards: a hard refresh
                        // with mesh not disabled.
                        updateDevices(routerUniqueId, true, false)
                    }
                } else {
                    // Overview: title, description, Wi-Fi equipment and the add access point card
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(top = LocalTWValues.current.spacing.medium),
                    ) {
                        TMText(
                            text = LocalLanguageService.current.getFormattedString(R.string.hsi_overview_devices_title),
                            modifier = Modifier.semanticModifier(testTag = "hsi_overview_devices_title"),
                            style = titleTextStyle(),
                            color = LocalThemeHolder.current.colors().text.primary,
                        )
                        Spacer(modifier = Modifier.height(LocalTWValues.current.spacing.small))
                        TMText(
                            text = LocalLanguageService.current.getFormattedString(R.string.hsi_overview_devices_description),
                            modifier = Modifier.semanticModifier(testTag = "hsi_overview_devices_description"),
                            style = bodyTextStyle(),
                            color = LocalThemeHolder.current.colors().text.primary,
                        )
                        Spacer(modifier = Modifier.height(LocalTWValues.current.spacing.large))
                        // The equipment card reports its own analytics through the callbacks
                        // passed here, so the caller's gateway and access-point events come from
                        // inside that section.
                        WifiEquipmentSection(
                            data = routerData,
                            onClick = openGatewayDetailScreen,
                            onSelect = openMeshDetailScreen,
                            onGatewayDetail = onTMobileWifiEquipmentAnalyticsEvent,
                            onAccessPointEvent = onAccessPointAnalyticsEvent,
                            onDetailsLoaded = onGatewayDetailsLoadedAnalyticsEvent
                        )
                        // This may draw nothing; the section decides for itself from feature
                        // flags, eligibility and mesh error state.
                        AddNewAccessPointSection(
                            data = routerData,
                            onClick = { onAddNewAccessPointClicked() }
                        )
                    }
                }
            }
        }
    }

    @Composable
    fun AddNewAccessPointSection(data: RouterMasterData, onClick: () -> Unit) {
        // The CMS flag must be exactly true. A null anywhere in the config chain counts as
        // disabled, just like an explicit false.
        val isMeshTopologyEnabled = meshUtil.isMeshEnabled() &&
            meshUtil.cmsRepository.getConfig()?.modules?.hsi?.mesh?.addNewAccessPoint == true
        // All three conditions must hold. A mesh error or an ineligible router hides the card and
        // its trailing spacer completely.
        if (isMeshTopologyEnabled &&
            meshUtil.isEligibleForMesh(routerDataHolder.getRouterType()) &&
            !data.isMeshErrorFaced
        ) {
            // With an upper limit of 3 and three mesh entries, 3 < 3 is false, so the card still
            // appears but is disabled rather than hidden.
            val isNotOutOfSpace = data.mesh.size < meshUtil.getUpperLimit()
            TWCard(
                cornerRadius = LocalTWValues.current.cards.radius
            ) {
                // Onboarding progress is always passed as false here, so this caller never shows
                // that state.
                AddNewAccessPointSectionContent(
                    isEnabled = isNotOutOfSpace,
                    isMeshOnboardingInProgress = false,
                    onClick = onClick
                )
            }
            // The spacer sits inside the condition, so no gap is left when the card is hidden.
            Spacer(modifier = Modifier.height(LocalTWValues.current.spacing.large))
        }
    }

    @Composable
    fun WifiEquipmentSection(
        data: RouterMasterData,
        onClick: () -> Unit,
        onSelect: (Pair<String, String>) -> Unit,
        onGatewayDetail: () -> Unit,
        onAccessPointEvent: (String, MeshStrengthStatus, String) -> Unit,
        onDetailsLoaded: (Pair<String, String>) -> Unit,
    ) {
        // Both analytics callbacks in this section run in the composition body, so they fire on
        // every recomposition, not only on first display.
        onGatewayDetail.invoke()
        // The name falls back to "unknown" when routerInfo is null.
        val routerName = data.routerInfo?.name ?: "unknown"
        // The model becomes "unknown" when routerInfo is null, when hardware info is null, or when
        // modelName itself is null, so the pair sent below never holds null.
        val model =
            data.routerInfo?.routerHardwareInfo?.let { it.modelName ?: "unknown" }
                ?: "unknown"
        onDetailsLoaded(Pair(routerName, model))
        TWCardWithTitle(
            title = LocalLanguageService.current.getFormattedString(R.string.card_wifi_equipment),
        ) {
            // WifiEquipmentSection1 receives the card content's receiver scope and the callbacks,
            // and the value it returns is invoked at once to emit the content.
            WifiEquipmentSection1(this, data, onClick, onAccessPointEvent, onSelect)()
        }
        // This trailing spacer separates the equipment card from the add-access-point card that
        // the overview places after it.
        Spacer(modifier = Modifier.height(LocalTWValues.current.spacing.large))
    }

}
