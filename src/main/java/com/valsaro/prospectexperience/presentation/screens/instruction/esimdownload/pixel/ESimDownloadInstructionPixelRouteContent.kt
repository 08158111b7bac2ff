/*
 * Shows the Pixel eSIM download instructions as a composable function object. It switches between
 * the instruction screen and a downloading screen based on the loading flag in the observed UI
 * state. It overlays a troubleshooting bottom sheet while a shared visibility flag is true. It
 * starts the download through the view model once the state allows it. The instruction screen sets
 * that flag through PixelBottomSheetOpener, and the sheet's dismiss clears it; both screens send
 * their events to the same view model handler.
 */
package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.pixel

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.valsaro.prospectexperience.domain.model.exception.BFFException
import com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.ESimDownloadInstructionState
import com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.ESimDownloadViewModel
import com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.installationtroubleshoot.InstallationTroubleShootBottomSheet
import com.valsaro.prospectexperience.presentation.screens.simdownloading.SimDownloadingScreen

/**
 * Implementing a composable function type lets an instance be passed wherever a composable lambda
 * is expected, with every input fixed at construction.
 */
class ESimDownloadInstructionPixelRouteContent(
    private val networkOperatorName: String,
    private val viewModel: ESimDownloadViewModel,
    private val bottomSheetVisibilityState: MutableState<Boolean>,
    private val onError: (BFFException) -> Unit,
    private val context: Context,
    private val goToSuccessScreen: () -> Unit,
    private val uiState: State<ESimDownloadInstructionState>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Reading uiState.value during composition subscribes to the state, so a change in the
        // loading flag recomposes and swaps the screens.
        if (!uiState.value.isLoadingScreenShow) {
            ESimAvailabilityInstructionPixelScreen(
                state = uiState.value,
                networkOperatorName = networkOperatorName,
                onEvent = viewModel::onEvent,
                openTroubleBottomSheet = PixelBottomSheetOpener(bottomSheetVisibilityState),
                onError = onError
            )
        } else {
            SimDownloadingScreen(viewState = uiState.value)
        }

        if (bottomSheetVisibilityState.value) {
            // The sheet needs both a true flag and non-null troubleshoot content; with null
            // content the flag stays true and nothing is shown.
            uiState.value.installationTroubleShootContent?.let { content ->
                InstallationTroubleShootBottomSheet(
                    uiState = content,
                    screenName = "pixel",
                    onDismissRequest = {
                        bottomSheetVisibilityState.value = false
                    },
                    onEvent = viewModel::onEvent
                )
            }
        }

        // Starts the download once the user tapped it and the order status is neither pending nor failed
        if (uiState.value.isOrderStatusInProgress.not() && uiState.value.isOrderStatusError.not() && uiState.value.isUserTapDownloadEsim) {
            // A context that is not the host activity, such as a wrapper, makes this null, so
            // the download silently never starts.
            val activity = context as? ComponentActivity
            if (activity != null) {
                // This runs during composition; downloadESIM clears the tap flag, so one tap
                // starts one download.
                viewModel.downloadESIM(activity, goToSuccessScreen, onError)
            }
        }
    }
}
