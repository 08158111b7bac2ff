/*
 * Adapts a controller into a callback that forwards each BFFException it receives, together with
 * that controller, to navigateToNetworkPassError.
 */
package com.valsaro.prospectexperience.presentation.navgraph

import androidx.navigation.NavHostController
import com.valsaro.prospectexperience.domain.model.exception.BFFException

internal class PhoneLockStatusError(
    private val navController: NavHostController
) : ((BFFException) -> Unit) {

    override fun invoke(error: BFFException) {
        navigateToNetworkPassError(navController, error)
    }
}
