/*
 * Builds the composable content for the Pixel eSIM download instruction destination, turning the
 * screen's three callbacks into navigation on the shared NavHostController. On success it opens
 * the network pass success route and pops the back stack down to the root graph, so back from
 * success does not walk through earlier flow screens. Errors go to navigateToNetworkPassError with
 * the screen's error type, and home switches to the home tab.
 */
package com.valsaro.prospectexperience.presentation.navgraph

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.pixel.ESimDownloadInstructionPixelRoute

/** Content of the `NETWORK_PASS/ESIM_DOWNLOAD_INSTRUCTION_PIXEL` destination; wires flow callbacks to [navController]. */
internal fun eSimDownloadInstructionPixel(
    navController: NavHostController,
): @Composable (NavBackStackEntry) -> Unit = { entry: NavBackStackEntry ->
        ESimDownloadInstructionPixelRoute(
            goToSuccessScreen = {
                navController.navigate(
                    route = "NETWORK_PASS/NETWORK_PASS_SUCCESS",
                    navOptions =
                        NavOptions.Builder()
                            .setPopUpTo(
                                navController.graph.id,
                                inclusive = false,
                            )
                            .build(),
                )
            },
            onError = { type ->
                navigateToNetworkPassError(navController, type)
            },
            navigateHome = {
                navController.navigate(NavigationBase.homeTab.route) {
                    // Popping to this destination's own route before showing home drops the
                    // instruction screen, while entries beneath it stay.
                    popUpTo("NETWORK_PASS/ESIM_DOWNLOAD_INSTRUCTION_PIXEL") {
                        // With false the instruction entry would stay under home and back would
                        // reopen it.
                        inclusive = true
                    }
                }
            },
        )
}
