/*
 * Builds the composable content for the customer-type screen, giving it two callbacks so that
 * choosing individual or business opens the matching contact-info route on the same controller.
 */
package com.valsaro.prospectexperience.presentation.navgraph

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.valsaro.prospectexperience.presentation.screens.networkpass.customer.type.CustomerTypeRoute

internal fun typeOfCustomer(
    navController: NavHostController
): @Composable (NavBackStackEntry) -> Unit = { backStackEntry: NavBackStackEntry ->
        CustomerTypeRoute(
            onNavigateIndividual = CustomerTypeContactInfo(navController),
            onNavigateBusiness = CustomerTypeBusinessContactInfo(navController)
        )
}
