/*
 * Builds the composable for the individual address destination: the creditChecked argument is
 * parsed directly as NetworkPassProfileData JSON and handed to IndividualAddressFormRoute, whose
 * next step goes to account info confirmation.
 */
package com.valsaro.prospectexperience.presentation.navgraph

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.valsaro.prospectexperience.domain.model.profile.NetworkPassProfileData
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.individual.IndividualAddressFormRoute
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

internal fun customerAddress(
    navController: NavHostController
): @Composable (NavBackStackEntry) -> Unit = { navbackEntry: NavBackStackEntry ->
        navbackEntry.arguments?.getString("creditChecked")?.let {
            // There is no Base64 step here, so the argument must already be plain JSON; if it is
            // absent nothing is rendered, and invalid JSON throws.
            IndividualAddressFormRoute(
                networkPassProfileData = Json.decodeFromString<NetworkPassProfileData>(it),
                onNavigationToIndividualDetails = AccountInfoConfirmationNavigation(navController),
                onNavigationWebView = CustomerAddressPrivacyPolicyNavigation(navController),
                onError = CustomerAddressErrorNavigation(navController)
            )
        }
}
