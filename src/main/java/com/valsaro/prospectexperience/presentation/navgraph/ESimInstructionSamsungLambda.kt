/*
 * Builds the navigation-graph content for the Samsung eSIM availability instructions. It reads the
 * current Android context while composing and passes two callbacks: one navigates to the
 * availability-confirm route, and the other opens the mobile network settings.
 */
package com.valsaro.prospectexperience.presentation.navgraph

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.valsaro.prospectexperience.presentation.screens.instruction.availability.samsung.ESimAvailabilityInstructionSamsungRoute

fun eSimInstructionSamsung(
    navController: NavHostController,
): @Composable (NavBackStackEntry) -> Unit = { navBackStackEntry: NavBackStackEntry ->
        val context = LocalContext.current
        ESimAvailabilityInstructionSamsungRoute(
            onKnowMySimAvailabilityClicked = {
                navController.navigate("NETWORK_PASS/NETWORK_PASS_ESIM_AVAILABILITY_CONFIRM")
            },
            onDoNotMyKnowSimAvailabilityClicked = {
                openMobileNetworkSettings(context)
            }
        )
}
