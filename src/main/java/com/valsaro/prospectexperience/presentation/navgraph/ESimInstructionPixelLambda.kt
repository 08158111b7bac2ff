/*
 * Builds the navigation-graph content for the Pixel eSIM availability instructions. It captures
 * the current Android context and wires the screen's two callbacks: one navigates to the
 * availability-confirm route, and the other opens the mobile network settings.
 */
package com.valsaro.prospectexperience.presentation.navgraph

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.valsaro.prospectexperience.presentation.screens.instruction.availability.pixel.ESimAvailabilityInstructionPixelRoute

fun eSimInstructionPixel(
    navController: NavHostController,
): @Composable (NavBackStackEntry) -> Unit = { navBackStackEntry: NavBackStackEntry ->
        val context = LocalContext.current
        ESimAvailabilityInstructionPixelRoute(
            onKnowMySimAvailabilityClicked = {
                navController.navigate("NETWORK_PASS/NETWORK_PASS_ESIM_AVAILABILITY_CONFIRM")
            },
            onDoNotMyKnowSimAvailabilityClicked = {
                openMobileNetworkSettings(context)
            }
        )
}
