/*
 * Supplies the success destination's content. It gives CompleteNetworkPassScreenRoute two
 * callbacks on a NavHostController: one opens the home tab and the other opens the prospect
 * scorecard.
 */
package com.valsaro.prospectexperience.presentation.navgraph

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.valsaro.prospectexperience.presentation.screens.esimcomplete.CompleteNetworkPassScreenRoute

/**
 * Both callbacks remove the success entry from the back stack as they navigate.
 */
fun networkPassSuccess(navController: NavHostController): @Composable (NavBackStackEntry) -> Unit = { backStackEntry: NavBackStackEntry ->
        CompleteNetworkPassScreenRoute(
            navigateHome = NetworkPassSuccessNavigate(navController),
            navigateScorecard = NetworkPassSuccessNavigateToScorecard(navController),
        )
}
