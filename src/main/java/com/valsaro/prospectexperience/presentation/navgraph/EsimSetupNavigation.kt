/*
 * Serializes an NpProfileModel to JSON, Base64-URL-encodes it and navigates to the eSIM setup
 * route with the result as the path argument.
 */
package com.valsaro.prospectexperience.presentation.navgraph

import androidx.navigation.NavHostController
import com.valsaro.prospectexperience.domain.model.NpProfileModel
import java.util.Base64
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class EsimSetupNavigation(
    private val navController: NavHostController
) : (NpProfileModel) -> Unit {
    override fun invoke(profile: NpProfileModel) {
        val json = Json.encodeToString(profile)
        // toByteArray uses UTF-8, and the URL-safe alphabet keeps '/' out of the route.
        val encodedProspect = Base64.getUrlEncoder().encodeToString(json.toByteArray())
        navController.navigate(
            route = "NETWORK_PASS/ESIM_SETUP/$encodedProspect"
        )
    }
}
