package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.samsung

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.valsaro.prospectexperience.domain.model.exception.BFFException
import com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.ESimDownloadInstructionState
import com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.ESimDownloadViewModel
import com.valsaro.prospectexperience.presentation.screens.simdownloading.SimDownloadingScreen

/**
 * Bundles what the Samsung route content needs. uiState is only read here, and
 * bottomSheetVisibilityState is written by the sheet callback.
 */
internal class ESimDownloadInstructionSamsungRouteContent(
    val viewModel: ESimDownloadViewModel,
    val bottomSheetVisibilityState: MutableState<Boolean>,
    val onError: (BFFException) -> Unit,
    val context: Context,
    val goToSuccessScreen: () -> Unit,
    val uiState: State<ESimDownloadInstructionState>,
)

/*
 * Content of ESimDownloadInstructionSamsungRoute: shows the instructions or the downloading view and
 * starts the eSIM download once the user tapped download and the order status is neither pending nor failed.
 */
@Composable
internal operator fun ESimDownloadInstructionSamsungRouteContent.invoke() {

    /**
     * The loading view replaces the instructions entirely. The download check below runs in either
     * branch.
     */
    if (uiState.value.isLoadingScreenShow) {
        SimDownloadingScreen(viewState = uiState.value)
    } else {

        // The sheet callback is remembered per MutableState, so the same lambda is passed until a
        // different state object arrives.
        ESimDownloadInstructionSamsungScreen(
            state = uiState.value,
            onEvent = viewModel::onEvent,
            isBottomSheetOpen = remember(bottomSheetVisibilityState) {
                { visible: Boolean -> bottomSheetVisibilityState.value = visible }
            },
            isBottomSheetVisible = bottomSheetVisibilityState.value,
            onError = onError,
        )
    }

    /**
     * This is evaluated in composition; downloadESIM clears the tap flag, so one tap starts one
     * download.
     */
    if (!uiState.value.isOrderStatusInProgress && !uiState.value.isOrderStatusError && uiState.value.isUserTapDownloadEsim) {
        // Only the host activity's context starts the download. Any other Context skips it
        // without error.
        when (context) {
            is ComponentActivity -> {
                viewModel.downloadESIM(
                    activity = context,
                    goToSuccessScreen = goToSuccessScreen,
                    onError = onError
                )
            }
        }
    }
}
