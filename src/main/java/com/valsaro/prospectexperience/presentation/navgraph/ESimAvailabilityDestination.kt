package com.valsaro.prospectexperience.presentation.navgraph

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.valsaro.prospectexperience.presentation.screens.networkpass.availability.ESimAvailabilityConfirmRoute

/** Content of the eSIM availability confirmation destination; its callbacks navigate with [navController]. */
/**
 * The entry is not read. Both callbacks come from shared factories bound to navController, so
 * the confirm screen never touches navigation itself.
 */
internal fun eSimAvailability(
    navController: NavHostController,
): @Composable (NavBackStackEntry) -> Unit = { entry: NavBackStackEntry ->
        ESimAvailabilityConfirmRoute(
            onMyESimAvailableClicked = TypeOfCustomerNavigation(navController),
            onMyESimNotAvailableClicked = ESimAvailabilityErrorNavigation(navController),
        )
}
