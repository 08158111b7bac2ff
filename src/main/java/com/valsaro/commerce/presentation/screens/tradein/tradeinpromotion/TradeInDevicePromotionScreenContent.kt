/*
 * Assembles the trade-in promotion screen: a scaffold with a title bar, the scrolling body and a
 * footer of action buttons. Overlays are composed alongside it: the skip-trade-in confirmation
 * dialog, the find-your-IMEI bottom sheet and a loading spinner. The sheet's open flag is
 * remembered here and passed down to the body, which sets it. Dialog visibility comes from
 * `showTradeInSkipConfirmation` in the UI state, and its buttons call back into the view model.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinpromotion

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.commerce.presentation.R
import com.valsaro.commerce.presentation.components.reusable.LoadingSpinner
import com.valsaro.commerce.presentation.screens.tradein.edittradein.RemoveTradeInDialog
import com.valsaro.commerce.presentation.screens.tradein.unknowndevice.bottomsheet.FindInSettingsBottomSheet

@Composable
internal fun TradeInDevicePromotionScreenContent(
    uiState: State<TradeInPromotionUiState>,
    viewModel: TradeInPromotionViewModel,
    languageService: LanguageService?,
    eipBalance: Double?,
    onTradeInDifferentDevice: () -> Unit,
    onNavigateToHowTradeInWork: (URL: String) -> Unit,
    optionalErrorBanner: (@Composable () -> Unit)?,
) {
    val showRemoveDialog = uiState.value.showTradeInSkipConfirmation
    // The flag is remembered so it survives recomposition. The body gets the MutableState itself,
    // not its value, so the body's writes reach this function.
    val isFindYourIMEIBottomSheetOpen = remember { mutableStateOf(false) }
    // Confirming calls `skipTradeInDevice` and dismissing calls `dismissSkipTradeDialog`. The
    // dialog stays composed for as long as the UI state flag is true.
    if (showRemoveDialog) {
        RemoveTradeInDialog(
            removeTradeIn = {
                viewModel.skipTradeInDevice()
            },
            dismissRemoveTradeInDialog = {
                viewModel.dismissSkipTradeDialog()
            },
            tradeInRemovePopUp = {

            },
        )
    }
    // The sheet is composed only while the flag is true. Dismissing sets it back to false, which
    // removes the sheet on the next recomposition.
    if (isFindYourIMEIBottomSheetOpen.value) {
        FindInSettingsBottomSheet(
            isSheetOpen = isFindYourIMEIBottomSheetOpen.value,
            onDismissRequest = {
                isFindYourIMEIBottomSheetOpen.value = false
            },
        )
    }
    // The spinner is composed next to the scaffold, not in place of it. While loading, the body
    // also shows its shimmer and the footer shows nothing.
    if (uiState.value.isLoading) {
        LoadingSpinner()
    }
    TWScaffold(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding(),
        topBar = {
            TradeInDevicePromotionHeader(
                languageService = languageService,
            )
        },
        bottomBar = {
            TradeInDevicePromotionFooter(
                uiState = uiState.value,
                viewModel = viewModel,
            )
        },
        content = {
            TradeInDevicePromotionBody(
                viewModel = viewModel,
                languageService = languageService,
                eipBalance = eipBalance,
                uiState = uiState,
                isFindYourIMEIBottomSheetOpen = isFindYourIMEIBottomSheetOpen,
                onTradeInDifferentDevice = {
                    onTradeInDifferentDevice()
                },
                onNavigateToHowTradeInWork = {
                    onNavigateToHowTradeInWork(it)
                },
                optionalErrorBanner = optionalErrorBanner,
            )
        },
        backgroundColor = LocalTWTheme.current.currentColours.background.primary,
    )
}

@Composable
internal fun TradeInDevicePromotionHeader(languageService: LanguageService?) {
    // The app bar title is the localized `challenge_title` string, looked up through the
    // possibly-null language service.
    TWBackTitleAppBar(languageService.getFormattedString(R.string.challenge_title))
}

@Composable
internal fun TradeInDevicePromotionFooter(uiState: TradeInPromotionUiState, viewModel: TradeInPromotionViewModel) {
    // The footer's buttons are left out while loading. Once loading ends, the primary button is
    // enabled only when `isImeiValid` is true. The tertiary button starts the skip confirmation
    // handled by the view model.
    if (!uiState.isLoading) {
        BottomContent(
            enabled = uiState.isImeiValid,
            viewModel = viewModel,
            onPrimaryButtonClick = TradeInDevicePromotionScreen2Lambda7Lambda1(viewModel),
            onTertiaryButtonClick = SkipTradeInConfirmationFunction(viewModel),
        )
    }
}
