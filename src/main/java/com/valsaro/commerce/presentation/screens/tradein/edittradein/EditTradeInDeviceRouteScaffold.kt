/*
 * Renders the edit trade-in device screen inside a TWScaffold with a close-only top bar and an
 * action bottom bar. The body shows a shimmer while loading; otherwise it shows a scrolling column
 * with optional dialogs, an optional error banner and the device screen. Dialog visibility comes
 * from flags in the caller's uiState. Each dialog's callbacks write those flags back through
 * viewModel.mutableUiState.update, so a dialog closes only after its flag is cleared in the view
 * model.
 */
package com.valsaro.commerce.presentation.screens.tradein.edittradein

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.b
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.valsaro.commerce.presentation.components.shimmer.CommerceDefaultShimmer
import kotlinx.coroutines.flow.update

/**
 * Expression-bodied composable that returns the scaffold. The modifier parameter goes only to the
 * bottom bar; the scaffold builds its own fill-size modifier.
 */
@Composable
internal fun EditTradeInDeviceRouteScaffold(
    modifier: Modifier,
    viewModel: EditTradeInDeviceScreenViewModel,
    onNavigateToVerifyTradeInDevice: () -> Unit,
    onNavigateToAddTradeInDevice: () -> Unit,
    onNavigateToTradeInDeviceDetails: () -> Unit,
    onClose: () -> Unit,
    uiState: State<EditTradeInDeviceScreenState>,
    optionalErrorBanner: (@Composable () -> Unit)?,
) = TWScaffold(
    modifier = Modifier
        .fillMaxSize()
        // window insets padding
        .b(),
    topBar = {
        EditTradeInTopBar(onClose = onClose)
    },
    bottomBar = {
        EditTradeInBottomBar(
            uiState = uiState,
            viewModel = viewModel,
            modifier = modifier,
            onNavigateToVerifyTradeInDevice = onNavigateToVerifyTradeInDevice,
            onNavigateToAddTradeInDevice = onNavigateToAddTradeInDevice,
        )
    },
    backgroundColor = LocalTWTheme.current.currentColours().background.primary,
) {
    // Reading uiState.value here ties this content lambda to state changes, so each new state
    // recomposes the body.
    val state = uiState.value

    when {
        // While isLoading is true only the shimmer is drawn, so no dialog, banner or screen
        // content is composed even if their flags are set.
        state.isLoading -> CommerceDefaultShimmer()

        else -> {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The dialog stays composed as long as the flag is true; dismissing clears it with
                // an atomic copy that leaves every other field of the current state unchanged.
                if (state.showDeviceDetailsDialog) {
                    DeviceDetailsDialog(
                        onDismiss = {
                            viewModel.mutableUiState.update { currentState -> currentState.copy(showDeviceDetailsDialog = false) }
                        },
                        onNavigateToTradeInDeviceDetails,
                        onCheckBoxClick = viewModel::tradeInIncompleteInfoPopUp,
                    )
                }
                // This call sits in an effect, so it runs just once each time the dialog opens
                // and not again on recomposition while showRemoveTradeInDialog stays true.
                if (state.showRemoveTradeInDialog) {
                    // Logged once each time the remove dialog enters composition
                    LaunchedEffect(Unit) {
                        // The modal event reuses screenNameAdobe for both the screen argument and
                        // deviceName.
                        viewModel.tradeInAnalyticManager.analyticsManager.logModalEvent(
                            "Device Trade-In Remove",
                            "New Trade-In Device Selected",
                            "Are You Sure You Want to Remove Trade-In?",
                            viewModel.screenNameAdobe,
                            deviceName = viewModel.screenNameAdobe,
                        )
                    }
                    // Only onDismiss clears showRemoveTradeInDialog here. Confirm hands onClose to
                    // removeTradeIn, cancel only logs an event, and dismiss-with-no-action does
                    // nothing.
                    RemoveTradeInDialog(
                        onDismiss = {
                            viewModel.mutableUiState.update { currentState -> currentState.copy(showRemoveTradeInDialog = false) }
                        },
                        onConfirm = {
                            viewModel.removeTradeIn(onClose)
                        },
                        onCancel = {
                            viewModel.logEventRemoveTradeInModelCancelClick()
                        },
                        onDismissWithNoAction = {},
                    )
                }
                // A null banner composes nothing; when present it sits above the device screen and
                // below any dialogs.
                optionalErrorBanner?.invoke()
                // fill = false lets the screen take up to the remaining height without being
                // forced to fill it. The remove click first sets showRemoveTradeInDialog to true,
                // which shows the dialog on the next recomposition, then logs the click event.
                EditTradeInDeviceScreen(
                    modifier = Modifier.weight(weight = 1f, fill = false),
                    uiState = uiState.value,
                    viewModel = viewModel,
                    onRemoveTradeInClick = {
                        viewModel.mutableUiState.update { it.copy(showRemoveTradeInDialog = true) }
                        viewModel.tradeInAnalyticManager.analyticsManager.logClickEvent(
                            "Remove Trade-In",
                            "New Trade-In Device Selected",
                            viewModel.screenNameAdobe,
                            "Edit Trade-In Device",
                            "Customize Your Device",
                        )
                    },
                    onEditTradeInClick = viewModel::updateSelectedIndex,
                )
            }
        }
    }
}
