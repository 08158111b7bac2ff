/*
 * Error callback for eSIM availability that forwards the exception with this controller to
 * navigateToNetworkPassError.
 */
package com.valsaro.prospectexperience.presentation.navgraph

import androidx.navigation.NavHostController
import com.valsaro.prospectexperience.domain.model.exception.BFFException

internal class ESimAvailabilityErrorNavigation(
    private val navController: NavHostController
) : (BFFException) -> Unit {

    override fun invoke(exception: BFFException) {
        navigateToNetworkPassError(navController, exception)
    }
}
