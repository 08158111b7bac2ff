/*
 * Builds the overview screen for the selected router and the mesh and login cards shown on it. The
 * screen resolves the selected router's id, watches that router's status through the injected
 * status component, and derives offline and poor-connection flags for the pull-to-refresh body.
 * Two bottom sheets are driven by saveable boolean states that the body also receives, so the body
 * opens a sheet by setting its flag and the sheet closes by clearing it. User actions leave the
 * screen only as HSIOverviewEvent values passed to onEvent, and isMeshTroubleshootNeeded decides
 * from mesh data when troubleshooting applies.
 */
package com.meldalio.tworld.hsi.overview

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.meldalio.tworld.hsi.reusables.bottomsheet.ConnectImproveConnectionQualityBottomSheet
import com.meldalio.tworld.hsiinterface.reusables.IHSIDevices
import com.meldalio.tworld.hsiinterface.reusables.IHSIRouterStatus
import com.meldalio.tworld.hsiinterface.reusables.IHSIWifiShareBottomSheet
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.LocalThemeHolder
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallAltTextStyle
import com.meldalio.tworld.routersdkinterface.domain.model.master.RouterMasterData
import com.meldalio.tworld.routersdkinterface.domain.model.mesh.MeshStrengthStatus
import com.meldalio.tworld.routersdkinterface.domain.model.mesh.MeshUIData
import com.meldalio.tworld.routersdkinterface.domain.model.router.Router
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterStatus

@Composable
fun HSIOverviewScreen(
    isTabSelected: (String) -> Boolean,
    state: HSIOverviewScreenState,
    connectedDevicesUIComponent: IHSIDevices,
    routerStatusUIComponent: IHSIRouterStatus,
    wifiShareBottomSheetUIComponent: IHSIWifiShareBottomSheet,
    onEvent: (HSIOverviewEvent) -> Unit,
) {
    // With no selected router the id falls back to an empty string, and that value is still passed
    // to the status observer and the Wi-Fi share sheet.
    val selectedRouterUniqueId: String =
        state.selectedUserRouter?.routerUniqueId.orEmpty()

    // rememberSaveable keeps the flag across configuration changes and process recreation; the
    // same State object goes to PullRefreshContent as openWifiBottomSheet, which is how the sheet
    // gets opened.
    val isWifiBottomSheetVisible = rememberSaveable { mutableStateOf(false) }
    // The sheet is composed only while the flag is true, so isOpen below is always true when it is
    // passed.
    if (isWifiBottomSheetVisible.value) {
        // Each callback is wrapped in remember keyed on onEvent, so the sheet gets the same lambda
        // instances across recompositions until onEvent itself changes.
        wifiShareBottomSheetUIComponent.showWifiShareBottomSheet(
            isOpen = isWifiBottomSheetVisible.value,
            routerUniqueId = selectedRouterUniqueId,
            network = state.quickLinkNetworkToShare,
            onShareOptionClickEvent = remember(onEvent) {
                { onEvent(HSIOverviewEvent.OnShareButtonOptionClickEvent) }
            },
            onShowPasswordClickEvent = remember(onEvent) {
                { onEvent(HSIOverviewEvent.OnShowPasswordClickEvent) }
            },
            onUserLandsOnBSEvent = remember(onEvent) {
                { onEvent(HSIOverviewEvent.OnUserLandsOnBSEvent) }
            },
            onChangeNetworkClickEvent = remember(onEvent) {
                { network -> onEvent(HSIOverviewEvent.OnQuickLinksNetworkChangeClickEvent(network)) }
            },
            onDismissRequest = remember(onEvent, isWifiBottomSheetVisible) {
                {
                    // The flag is cleared before the event is sent, so the sheet leaves
                    // composition on the next recomposition however the event is handled.
                    isWifiBottomSheetVisible.value = false
                    onEvent(HSIOverviewEvent.OnWifiShareBottomSheetClosureRequest)
                }
            }
        )
    }

    // Run GPA and dismiss send their events; dismissing also clears the flag.
    val isAirSurferBottomSheetVisible = rememberSaveable { mutableStateOf(false) }
    // Unlike the Wi-Fi share sheet, this sheet is always composed and gets its visibility through
    // isOpen; its flag reaches PullRefreshContent as openBottomSheet.
    ConnectImproveConnectionQualityBottomSheet(
        isOpen = isAirSurferBottomSheetVisible.value,
        onRunGPAClicked = remember(onEvent) {
            { onEvent(HSIOverviewEvent.OnRunGPAClicked) }
        },
        onOpenDialog = remember(onEvent) {
            { onEvent(HSIOverviewEvent.OnOpenDialog) }
        },
        onDismissRequest = remember(isAirSurferBottomSheetVisible) {
            { isAirSurferBottomSheetVisible.value = false }
        }
    )

    // The same State is read here and handed to both the top bar and the body, so all three read
    // the same status value; collection runs only while the lifecycle is at least started.
    val routerStatusInfoState: State<RouterMasterData> =
        routerStatusUIComponent.observeRouterStatus(selectedRouterUniqueId)
            .collectAsStateWithLifecycle()

    val router: Router? = routerStatusInfoState.value.routerInfo
    // Missing router info maps to UNKNOWN, so with routerInfo null both flags below end up false
    // and the body gets neither the offline nor the poor-connection case.
    val routerStatus = router?.routerStatus ?: RouterStatus.UNKNOWN
    val isRouterOffline = routerStatus == RouterStatus.OFFLINE
    val isRouterOnlinePoorConnection = routerStatus == RouterStatus.ONLINE_POOR_CONNECTION

    TWScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TWScaffoldTopBar(
                isTabSelected = isTabSelected,
                routerStatusInfoState = routerStatusInfoState
            )
        },
        containerColor = LocalThemeHolder.current.colours.backgrounds.screen,
        content = {
            PullRefreshContent(
                onEvent = onEvent,
                wifiShareBottomSheetUIComponent = wifiShareBottomSheetUIComponent,
                state = state,
                routerUniqueId = selectedRouterUniqueId,
                isRouterOffline = isRouterOffline,
                isRouterPoorConnection = isRouterOnlinePoorConnection,
                routerStatusUIComponent = routerStatusUIComponent,
                openWifiBottomSheet = isWifiBottomSheetVisible,
                openBottomSheet = isAirSurferBottomSheetVisible,
                routerMasterData = routerStatusInfoState,
                connectedDevicesUIComponent = connectedDevicesUIComponent
            )
        }
    )

    // While this screen is composed the system back press is intercepted and handled by
    // HSIOverviewBackPressedAction, which is built once per onEvent.
    BackHandler(onBack = remember(onEvent) { HSIOverviewBackPressedAction(onEvent) })
}

/**
 * A full-width column applies the screen's horizontal padding, and the card inside fills that
 * width with the shared card shape.
 */
@Composable
fun MeshSetupFailedCard(
    onMeshSetupFailedRetryButtonClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = LocalTWValues.current.paddings.screenHorizontal,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TWCard(
            modifier = Modifier.fillMaxWidth(),
            shape = LocalTWValues.current.shapes.card
        ) {
            MeshSetupFailedCardContent(onMeshSetupFailedRetryButtonClick)
        }
    }
}

/**
 * Same layout as MeshSetupCompleteCard; both render MeshSetupStatusCardContent and differ only in
 * name and in the title and subtitle the caller passes.
 */
@Composable
fun MeshFinishingSetupCard(title: String, subTitle: String) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = LocalTWValues.current.paddings.screenHorizontal,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TWCard(
            modifier = Modifier.fillMaxWidth(),
            shape = LocalTWValues.current.shapes.card
        ) {
            MeshSetupStatusCardContent(title, subTitle)
        }
    }
}

/**
 * Layout is identical to MeshFinishingSetupCard; only the caller's choice of composable and
 * strings tells the two apart.
 */
@Composable
fun MeshSetupCompleteCard(title: String, subTitle: String) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = LocalTWValues.current.paddings.screenHorizontal,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TWCard(
            modifier = Modifier.fillMaxWidth(),
            shape = LocalTWValues.current.shapes.card
        ) {
            MeshSetupStatusCardContent(title, subTitle)
        }
    }
}

@Composable
fun MeshTroubleshootCard(
    uiData: MeshUIData,
    onMeshTroubleshootCardShown: (MeshUIData) -> Unit,
    onMeshTroubleshootCardButtonClick: (MeshUIData) -> Unit
) {
    // The key true never changes, so the shown callback fires once when the card enters
    // composition, with the uiData of that first composition, and not again on recomposition or
    // when uiData changes.
    LaunchedEffect(true) {
        onMeshTroubleshootCardShown(uiData)
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = LocalTWValues.current.paddings.screenHorizontal,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TWCard(
            modifier = Modifier.fillMaxWidth(),
            shape = LocalTWValues.current.shapes.card
        ) {
            MeshTroubleshootCardContent(uiData, onMeshTroubleshootCardButtonClick)
        }

    }
}

@Composable
private fun MeshSetupStatusCardContent(title: String, subTitle: String) {
    // The title sits above the subtitle with a small spacer between them; the title uses the
    // button style in primary text colour and the subtitle uses the small alt style in secondary
    // colour.
    Column(
        modifier = Modifier.padding(LocalTWValues.current.paddings.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TMText(
            text = title,
            style = getButtonTextStyle(),
            color = LocalTWTheme.current.currentColours().text.primary,
        )
        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.small))
        TMText(
            text = subTitle,
            style = getSmallAltTextStyle(),
            color = LocalTWTheme.current.currentColours().text.secondary,
        )
    }
}

@Composable
fun TMobileLoginInfoCard(onEvent: (HSIOverviewEvent) -> Unit) {
    // Unlike the mesh cards, the horizontal padding goes on the card's own modifier instead of a
    // wrapping column.
    TWCard(
        modifier = Modifier.fillMaxWidth().padding(
            horizontal = LocalTWValues.current.paddings.screenHorizontal,
        ),
        shape = LocalTWValues.current.shapes.card
    ) {
        TMobileLoginInfoCardContent(onEvent)
    }
}

// Troubleshooting is needed when Wi-Fi is off, or when it is on but the mesh has no signal or is not connected.
fun isMeshTroubleshootNeeded(uiData: MeshUIData): Boolean =
    (uiData.isWifiConnected == true &&
            (uiData.meshStatus == MeshStrengthStatus.NO_SIGNAL || uiData.isInConnectedState == false)
            ) ||
            uiData.isWifiConnected != true
