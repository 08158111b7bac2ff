package com.valsaro.prospectexperience.presentation.navgraph

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.valsaro.prospectexperience.presentation.screens.networkpass.customer.type.CustomerTypeRoute

/**
 * Customer type destination. The screen chooses between plain and business contact info through
 * these two callbacks, and reads no arguments.
 */
internal class CustomerType(
    private val navController: NavHostController
) : @Composable ((NavBackStackEntry) -> Unit) {

    @Composable
    override fun invoke(backStackEntry: NavBackStackEntry) {
        CustomerTypeRoute(
            navigateToContactInfo = CustomerTypeContactInfo(navController),
            navigateToBusinessContactInfo = CustomerTypeBusinessContactInfo(navController)
        )
    }
}
