/*
 * Serializes address data to JSON, Base64-URL-encodes it and navigates to the account info
 * confirmation route carrying that text.
 */
package com.valsaro.prospectexperience.presentation.navgraph

import androidx.navigation.NavHostController
import com.valsaro.prospectexperience.domain.model.profile.NetworkPassAddressData
import java.util.Base64
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class AccountInfoConfirmationNavigation(
    private val navController: NavHostController
) : (NetworkPassAddressData) -> Unit {
    override fun invoke(data: NetworkPassAddressData) {
        val json = Json.encodeToString(data)
        // URL-safe Base64 leaves out '/' and '+', which would otherwise break the route path.
        val encoded = Base64.getUrlEncoder().encodeToString(json.toByteArray())
        navController.navigate(
            route = "NETWORK_PASS/ACCOUNT_INFO_CONFIRMATION/$encoded"
        )
    }
}
