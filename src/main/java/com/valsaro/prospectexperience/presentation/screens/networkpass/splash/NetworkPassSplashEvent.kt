/*
 * Defines the splash event that hands the view model one navigation callback per destination,
 * leaving the choice of destination to it.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.splash

sealed class NetworkPassSplashEvent {

    class NavigateToCheckPoint(
        val navigateToHomeScreen: () -> Unit,
        val navigateToIntroduction: () -> Unit,
        val navigateToDownloadInstructionSamsung: () -> Unit,
        val navigateToDownloadInstructionPixel: () -> Unit,
    ) : NetworkPassSplashEvent()
}
