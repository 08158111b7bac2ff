/*
 * Builds the eSIM activation destination from a profile carried in the route. The
 * addressInformation argument is URL-safe Base64 decoded, read as UTF-8 JSON and parsed into
 * NpProfileModel. ActivateESimRoute then receives callbacks for the Pixel or Samsung download
 * instructions, errors and the terms web view.
 */
package com.valsaro.prospectexperience.presentation.navgraph

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.valsaro.prospectexperience.domain.model.NpProfileModel
import com.valsaro.prospectexperience.presentation.screens.esimfreedata.ActivateESimRoute
import java.util.Base64
import kotlinx.serialization.json.Json

/**
 * If the argument is absent, the let chain yields null and no screen content is composed.
 */
fun eSimSetup(
    navController: NavHostController,
): @Composable (NavBackStackEntry) -> Unit = { navBackStackEntry: NavBackStackEntry ->
        navBackStackEntry.arguments?.getString("addressInformation")?.let { encodedAddress ->
            Base64.getUrlDecoder().decode(encodedAddress).let {
                // The JSON must have been UTF-8 encoded before Base64, or parsing fails.
                val decodedAddress = String(it, Charsets.UTF_8)

                Json.decodeFromString(
                    NpProfileModel.serializer(),
                    decodedAddress,
                )
            }
        }
            ?.let { profile ->
                ActivateESimRoute(
                    npProfileModel = profile,
                    onNavigationPixel = {
                        navController.navigate("NETWORK_PASS/ESIM_DOWNLOAD_INSTRUCTION_PIXEL") {
                            // Clears every entry above the graph's start destination but keeps the
                            // start destination itself.
                            popUpTo(navController.graph.startDestinationId) { inclusive = false }
                        }
                    }, onNavigationSamsung = {
                        navController.navigate("NETWORK_PASS/ESIM_DOWNLOAD_INSTRUCTION_SAMSUNG") {
                            popUpTo(navController.graph.startDestinationId) { inclusive = false }
                        }
                    }, onError = { bffException ->
                        navigateToNetworkPassError(navController, bffException)
                    }, onNavigationWebView = { url ->
                        navController.navigate("NETWORK_PASS/TERMS_CONDITION_LINK/${Uri.encode(url)}")
                    }
                )
            }
}
