/*
 * Builds the composable content for the business customer information destination, showing
 * BusinessProfileRoute wired to controller-backed callbacks for the next step and the privacy
 * policy link.
 */
package com.valsaro.prospectexperience.presentation.navgraph

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profile.BusinessProfileRoute

internal fun businessCustomerInformation(
    navController: NavHostController
): @Composable (NavBackStackEntry) -> Unit = { it: NavBackStackEntry ->
        BusinessProfileRoute(
            onNext = BusinessAddressInfoNavigation(navController),
            onPrivacyPolicyClick = BusinessPrivacyPolicyNavigation(navController)
        )
}
