/*
 * Error callback for the customer address step; it forwards the exception with this controller to
 * navigateToNetworkPassError.
 */
package com.valsaro.prospectexperience.presentation.navgraph

import androidx.navigation.NavHostController
import com.valsaro.prospectexperience.domain.model.exception.BFFException

internal class CustomerAddressErrorNavigation(
    private val navController: NavHostController
) : (BFFException) -> Unit {
    override fun invoke(error: BFFException) {
        navigateToNetworkPassError(navController, error)
    }
}
