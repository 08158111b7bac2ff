/*
 * Wraps a controller as a no-argument callback that navigates to the individual contact-info route
 * when invoked.
 */
package com.valsaro.prospectexperience.presentation.navgraph

import androidx.navigation.NavHostController

internal class CustomerTypeContactInfo(
    private val navController: NavHostController
) : (() -> Unit) {

    override fun invoke() {
        navController.navigate(
            route = "NETWORK_PASS/CONTACT_INFO"
        )
    }
}
