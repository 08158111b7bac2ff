/*
 * Supplies the splash destination's content by passing NetworkPassRouter four callbacks, each
 * built on the same NavController.
 */
package com.valsaro.prospectexperience.presentation.navgraph

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

import com.valsaro.prospectexperience.presentation.screens.networkpass.splash.NetworkPassRouter

/**
 * The Pixel and Samsung callbacks pop up to and including network_pass before pushing their route,
 * and the introduction callback passes its own options object.
 */
fun networkPassSplash(navController: NavController): @Composable (NavBackStackEntry) -> Unit = { backStackEntry: NavBackStackEntry ->
        NetworkPassRouter(
            navigateToHomeScreen = NetworkPassSplashLambda(navController),
            navigateToIntroduction = NetworkPassSplashNavigateToIntroduction(navController),
            navigateToDownloadInstructionSamsung = NetworkPassSplashNavigateToSamsungInstruction(navController),
            navigateToDownloadInstructionPixel = NetworkPassSplashNavigateToPixelInstruction(navController),
        )
}
