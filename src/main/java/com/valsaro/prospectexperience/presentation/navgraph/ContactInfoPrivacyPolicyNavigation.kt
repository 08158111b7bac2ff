/*
 * Callback that navigates to the privacy policy link route, inserting the url unchanged after the
 * fixed prefix.
 */
package com.valsaro.prospectexperience.presentation.navgraph

import androidx.navigation.NavHostController

internal class ContactInfoPrivacyPolicyNavigation(
    private val navController: NavHostController
) : (String) -> Unit {

    override fun invoke(url: String) {
        navController
            .navigate(
                route = "NETWORK_PASS/PRIVACY_POLICY_LINK/$url"
            )
    }
}
