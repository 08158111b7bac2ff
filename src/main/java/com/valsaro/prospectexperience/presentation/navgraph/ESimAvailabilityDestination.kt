package com.valsaro.prospectexperience.presentation.navgraph

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.valsaro.prospectexperience.presentation.screens.networkpass.availability.ESimAvailabilityConfirmRoute

/** Content of the eSIM availability confirmation destination; its callbacks navigate with [navController]. */
internal class ESimAvailabilityDestination(
    private val navController: NavHostController,
) : @Composable (NavBackStackEntry) -> Unit {
    /**
     * The entry is not read. Both callbacks come from shared factories bound to navController, so
     * the confirm screen never touches navigation itself.
     */
    @Composable
    override fun invoke(entry: NavBackStackEntry) {
        ESimAvailabilityConfirmRoute(
            onContinue = eSimAvailabilityContinue(navController),
            onError = eSimAvailabilityError(navController),
        )
    }
}
