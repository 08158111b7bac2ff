/*
 * Callback that navigates to the fixed type-of-customer route and takes no arguments.
 */
package com.valsaro.prospectexperience.presentation.navgraph

import androidx.navigation.NavHostController

internal class TypeOfCustomerNavigation(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigate("NETWORK_PASS/TYPE_OF_CUSTOMER")
    }
}
