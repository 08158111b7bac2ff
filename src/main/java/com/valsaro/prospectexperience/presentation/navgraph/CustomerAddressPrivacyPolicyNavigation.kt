/*
 * Address form callback opening the privacy policy link route with the url appended unchanged.
 */
package com.valsaro.prospectexperience.presentation.navgraph

import androidx.navigation.NavHostController

internal class CustomerAddressPrivacyPolicyNavigation(
    private val navController: NavHostController
) : (String) -> Unit {

    override fun invoke(url: String) {
        navController.navigate("NETWORK_PASS/PRIVACY_POLICY_LINK/${url}")
    }
}
