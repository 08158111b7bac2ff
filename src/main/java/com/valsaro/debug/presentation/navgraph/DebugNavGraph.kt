/*
 * Builds the landing destination's content, where the bypass callback navigates with a literal
 * route string and the back-stack entry is ignored.
 */
package com.valsaro.debug.presentation.navgraph

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.valsaro.debug.presentation.screens.landing.DebugLandingRoute

private fun debugNavGraphLandingContent(navController: NavHostController): @Composable (NavBackStackEntry) -> Unit = { _ ->
    DebugLandingRoute(
        onNavigateToBypass = { navController.navigate("bypass_network_pass_screen") }
    )
}
