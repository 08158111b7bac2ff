/*
 * Shows the Samsung eSIM download instructions. The route collects view model state and, whenever
 * the lifecycle is at least STARTED, starts an order status check unless one is already running.
 * It then picks the top bar from the loading flag and renders the content inside
 * RootScreenWrapper. The stateless screen shows the installation troubleshoot sheet when asked and
 * lays out its content in a full-size ConstraintLayout.
 */
package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.samsung

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.prospectexperience.domain.model.exception.BFFException
import com.valsaro.prospectexperience.presentation.components.GiffenTopBarState
import com.valsaro.prospectexperience.presentation.root.RootScreenWrapper
import com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.ESimDownloadInstructionState
import com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.ESimDownloadViewModel
import com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.ESimSetupDownloadEvent
import com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.checkOrderStatus
import com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.installationtroubleshoot.InstallationTroubleShootBottomSheet

@Composable
fun ESimDownloadInstructionSamsungRoute(
    model: ESimDownloadViewModel = hiltViewModel(),
    goToSuccessScreen: () -> Unit,
    onError: (BFFException) -> Unit,
    navigateHome: () -> Unit
) {
    val uiState = model.state.collectAsStateWithLifecycle()
    val bottomSheetVisibilityState = remember { mutableStateOf(false) }
    val context = LocalContext.current

    val owner = LocalLifecycleOwner.current

    // Keyed on Unit, so this starts once when the route enters composition. repeatOnLifecycle
    // reruns the block each time the owner reaches STARTED and cancels it on STOPPED, so the
    // status is checked again every time the screen comes back to the foreground.
    LaunchedEffect(Unit) {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // The flag is read from the current state value at each restart, which stops a second
            // concurrent check from being started.
            if (!uiState.value.isOrderStatusInProgress) {
                model.checkOrderStatus(
                    onSuccess = goToSuccessScreen, onError = onError
                )
            }
        }
    }

    // While the loading screen shows, the back icon is disabled, a back press calls navigateHome,
    // and a different route label is reported.
    val topBarState = if (uiState.value.isLoadingScreenShow) GiffenTopBarState(
        backIconEnabled = false,
        backPressAction = navigateHome,
        currentRoute = "NETWORK_PASS/DOWNLOAD_ESIM"
    ) else GiffenTopBarState(
        currentRoute = "NETWORK_PASS/ESIM_DOWNLOAD_INSTRUCTION_SAMSUNG"
    )
    RootScreenWrapper(
        topBarState = topBarState
    ) {
        // The trailing () invokes the value that the content builder returns, so its UI is emitted
        // here inside the wrapper's slot.
        ESimDownloadInstructionSamsungRouteContent(
            model, bottomSheetVisibilityState, onError, context, goToSuccessScreen, uiState
        )()
    }
}

@Composable
fun ESimDownloadInstructionSamsungScreen(
    state: ESimDownloadInstructionState,
    onEvent: (ESimSetupDownloadEvent) -> Unit,
    isBottomSheetOpen: (Boolean) -> Unit,
    isBottomSheetVisible: Boolean = false,
    onError: (BFFException) -> Unit,

    ) {
    val context = LocalContext.current

    val bottomSheetVisibilityState = remember { mutableStateOf(false) }
    bottomSheetVisibilityState.value = isBottomSheetVisible
    // The sheet appears only when it is visible and installationTroubleShootContent is non-null,
    // so a null value shows nothing even when visible.
    if (isBottomSheetVisible) {
        state.installationTroubleShootContent?.let {
            InstallationTroubleShootBottomSheet(
                uiState = it,
                screenName = "samsung",
                onDismissRequest = remember(isBottomSheetOpen) {
                    { isBottomSheetOpen(false) }
                },
                onEvent = onEvent
            )
        }
    }

    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(TMOTheme.colorScheme.background.primary)
    ) {

        // scope = this hands the ConstraintLayoutScope to the content so it can create and link
        // constraint references.
        ESimDownloadInstructionSamsungScreenConstraintLayoutContent(
            state = state,
            onEvent = onEvent,
            onError = onError,
            isBottomSheetOpen = isBottomSheetOpen,
            context = context,
            scope = this
        )
    }
}
