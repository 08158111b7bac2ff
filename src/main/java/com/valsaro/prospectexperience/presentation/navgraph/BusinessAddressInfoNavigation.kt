package com.valsaro.prospectexperience.presentation.navgraph

import android.net.Uri
import androidx.navigation.NavHostController
import com.valsaro.prospectexperience.domain.model.profile.NetworkPassProfileData
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Callback for the business address step. It carries the profile as URI-encoded JSON in the route path.
 */
internal class BusinessAddressInfoNavigation(
    private val navController: NavHostController
) : (NetworkPassProfileData) -> Unit {

    override fun invoke(data: NetworkPassProfileData) {
        val json = Json.encodeToString(data)
        navController.navigate(route = "NETWORK_PASS/BUSINESS_ADDRESS_INFO/${Uri.encode(json)}")
    }
}
