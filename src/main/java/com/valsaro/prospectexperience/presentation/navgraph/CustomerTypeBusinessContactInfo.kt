/*
 * Wraps a controller as a no-argument callback that navigates to the business contact-info route
 * each time it is invoked.
 */
package com.valsaro.prospectexperience.presentation.navgraph

import androidx.navigation.NavHostController

internal class CustomerTypeBusinessContactInfo(
    private val navController: NavHostController
) : (() -> Unit) {

    override fun invoke() {
        navController.navigate(
            route = "NETWORK_PASS/BUSINESS_CONTACT_INFO"
        )
    }
}
