package com.valsaro.prospectexperience.presentation.navgraph

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.valsaro.prospectexperience.presentation.screens.instruction.availability.samsung.ESimAvailabilityInstructionSamsungRoute

/** Content of the other-device eSIM instruction destination; wires continue/settings callbacks. */
internal fun eSimInstructionOther(
    navController: NavHostController,
): @Composable (NavBackStackEntry) -> Unit = { entry: NavBackStackEntry ->
        // LocalContext can only be read during composition, so it is captured here for the
        // settings click.
        val context = LocalContext.current
        ESimAvailabilityInstructionSamsungRoute(
            onKnowMySimAvailabilityClicked = {
                navController.navigate("NETWORK_PASS/NETWORK_PASS_ESIM_AVAILABILITY_CONFIRM")
            },
            onDoNotMyKnowSimAvailabilityClicked = { openMobileNetworkSettings(context) },
        )
}
