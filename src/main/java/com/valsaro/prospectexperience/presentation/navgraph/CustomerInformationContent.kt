/*
 * Builds the composable for the individual customer information destination, showing
 * UserProfileRoute whose callbacks go to the address step or the privacy policy link through this
 * controller.
 */
package com.valsaro.prospectexperience.presentation.navgraph

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profile.UserProfileRoute

internal fun customerInformation(
    navController: NavHostController
): @Composable (NavBackStackEntry) -> Unit = { it: NavBackStackEntry ->
        UserProfileRoute(
            onNavigationToAddress = AddressInfoNavigation(navController),
            onNavigationWebView = CustomerInfoPrivacyPolicyNavigation(navController)
        )
}
