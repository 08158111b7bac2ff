/*
 * Navigation options that pop back to NETWORK_PASS/NETWORK_PASS_SUCCESS and, through
 * NetworkPassSuccessPopUpTo, remove that entry too, so pressing back does not return there.
 */
package com.valsaro.prospectexperience.presentation.navgraph

import androidx.navigation.NavOptionsBuilder

object NetworkPassSuccessNavOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(optionBuilder: NavOptionsBuilder) {
        optionBuilder.popUpTo(
            route = "NETWORK_PASS/NETWORK_PASS_SUCCESS",
            popUpToBuilder = NetworkPassSuccessPopUpTo
        )
    }

}
