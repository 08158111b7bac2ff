/*
 * Builds the composable for the contact info confirmation destination: reads the creditChecked
 * back-stack argument, decodes it from URL-safe Base64 and then from JSON into
 * NetworkPassAddressData, and shows IndividualProfileDetailsRoute with callbacks for the eSIM
 * setup step, errors and the privacy policy link.
 */
package com.valsaro.prospectexperience.presentation.navgraph

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.valsaro.prospectexperience.domain.model.profile.NetworkPassAddressData
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.individual.IndividualProfileDetailsRoute
import java.util.Base64
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * Without a creditChecked argument the let block is skipped and the destination renders nothing; a
 * malformed value makes the Base64 decoder or Json throw.
 */
internal fun NavGraphBuilder.contactInfoConfirmation(
    navController: NavHostController
): @Composable (NavBackStackEntry) -> Unit = { navbackEntry: NavBackStackEntry ->
        navbackEntry.arguments?.getString("creditChecked")
            ?.let { profileAddressData ->
                val decodedString =
                    Base64.getUrlDecoder().decode(profileAddressData)
                        .decodeToString()

                IndividualProfileDetailsRoute(
                    networkPassAddressData = Json.decodeFromString<NetworkPassAddressData>(decodedString),
                    navigateNext = EsimSetupNavigation(navController),
                    onError = ContactInfoErrorNavigation(navController),
                    onNavigationWebView = ContactInfoPrivacyPolicyNavigation(navController),
                )
            }
}
