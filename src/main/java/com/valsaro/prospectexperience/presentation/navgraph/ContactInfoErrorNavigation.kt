/*
 * Error callback for the contact info step that passes the exception and this controller to
 * navigateToNetworkPassError, which chooses the destination.
 */
package com.valsaro.prospectexperience.presentation.navgraph

import androidx.navigation.NavHostController
import com.valsaro.prospectexperience.domain.model.exception.BFFException

internal class ContactInfoErrorNavigation(
    private val navController: NavHostController
) : (BFFException) -> Unit {

    override fun invoke(exception: BFFException) {
        navigateToNetworkPassError(navController, exception)
    }
}
