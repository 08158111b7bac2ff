/*
 * Shows a full-screen loading view while passing the caller's four navigation callbacks to the
 * splash view model in one NavigateToCheckPoint event, so the view model decides which destination
 * to open.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.splash

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel

import com.valsaro.prospectexperience.presentation.components.FullScreenLoadingView

@Composable
fun NetworkPassRouter(
    viewModel: NetworkPassSplashViewModel = hiltViewModel(),
    navigateToHomeScreen: () -> Unit,
    navigateToIntroduction: () -> Unit,
    navigateToDownloadInstructionSamsung: () -> Unit,
    navigateToDownloadInstructionPixel: () -> Unit
) {
    // check the feature flags once and navigate to the matching screen
    LaunchedEffect(Unit) {
        // Keyed on Unit, the effect sends the event once when the composable enters composition,
        // not on recomposition, so callbacks that change later are never resent.
        viewModel.onEvent(
            NetworkPassSplashEvent.NavigateToCheckPoint(
                navigateToHomeScreen = navigateToHomeScreen,
                navigateToIntroduction = navigateToIntroduction,
                navigateToDownloadInstructionSamsung = navigateToDownloadInstructionSamsung,
                navigateToDownloadInstructionPixel = navigateToDownloadInstructionPixel
            )
        )
    }
    FullScreenLoadingView(Modifier.fillMaxSize())
}
