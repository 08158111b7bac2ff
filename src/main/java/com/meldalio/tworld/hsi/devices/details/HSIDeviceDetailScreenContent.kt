/*
 * Renders the device detail screen from a single state snapshot and reports user actions only
 * through the onEvent callback; nothing here changes state. The invoke operator builds a full-size
 * column, first offering the self-block prevention dialog and then choosing one body: the error
 * screen, the device details, or an empty-result message. The private helpers read the same state
 * and onEvent, so showing different content needs a new state instance.
 */
package com.meldalio.tworld.hsi.devices.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.DialogProperties
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.dialog.TWDialog
import com.meldalio.tworld.reusables.error.TWErrorScreen
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.view.dialog.TMODialogAction

/**
 * This class contains the main screen items.
 * It is invoked in the [HSIDeviceDetailScreen] composable function.
 */
internal class HSIDeviceDetailScreenContent(
    private val state: HSIDeviceDetailScreenState,
    private val onEvent: (HSIDeviceDetailEvent) -> Unit
) {

    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Called before the branch choice, so the dialog can sit on top of whichever body is
            // shown, even the error screen.
            selfPreventBlockPopUp()
            // Branches are checked in order, so an error wins even when a device is present. With
            // no error and no device, the message appears only once loading ends; while loading
            // without a device, the column holds nothing but the possible dialog.
            when {
                state.isErrorFaced -> {
                    connectErrorScreen()
                }

                // Events raised inside the device details are forwarded to onEvent unchanged.
                state.device != null -> {
                    ConnectDeviceDetailsScreenContent(
                        device = state.device,
                        gatewayTimeZone = state.currentGatewayTimeZone,
                        isCurrentDevice = state.isCurrentDevice,
                        isAddEditScheduleBottomSheetShowing = state.isAddEditBottomSheetShowing,
                        isRouterMeshEligible = state.isRouterMeshEligible,
                        onEvent = onEvent
                    )
                }

                !state.isLoading -> {
                    Spacer(Modifier.height(LocalTWValues.current.literals.spacing))
                    // The message text is fetched from the language service by numeric id.
                    TWText(
                        text = LocalLanguageService.current.getFormattedString(2132019070)
                    )
                }
            }
        }
    }

    @Composable
    private fun ColumnScope.connectErrorScreen() {
        // Retry only sends OnTryAgainClick; clearing isErrorFaced is left to whoever
        // handles the event.
        TWErrorScreen(
            illustrationToShow = state.errorIllustration,
            title = LocalLanguageService.current.getFormattedString(R.string.hsi_devices_error_title),
            subtitle = LocalLanguageService.current.getFormattedString(R.string.hsi_devices_error_message),
            buttonText = LocalLanguageService.current.getFormattedString(R.string.hsi_devices_error_button),
            onTryAgainClick = tryAgainClickAction(onEvent)
        )
    }

    /**
     * The dialog shows only while isSelfBlockPreventionPopupVisible is true, so hiding it relies
     * on the event handler producing a later state with that flag cleared.
     */
    @Composable
    private fun ColumnScope.selfPreventBlockPopUp() {
        if (state.isSelfBlockPreventionPopupVisible)
            // Back press and outside taps are turned off, so the button is the way out. The button
            // and the dismiss request each send their own action built from onEvent.
            TWDialog(
                title = LocalLanguageService.current.getFormattedString(R.string.parental_block_prevent_self_block_popup_title),
                text = "",
                positiveButton = TMODialogAction(
                    label = LocalLanguageService.current.getFormattedString(R.string.parental_block_prevent_self_block_popup_button),
                    onClick = selfBlockPreventionPopupDismissAction(onEvent)
                ),
                properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
                onDismissRequest = selfBlockPreventionPopupConfirmAction(onEvent)
            )
    }
}
