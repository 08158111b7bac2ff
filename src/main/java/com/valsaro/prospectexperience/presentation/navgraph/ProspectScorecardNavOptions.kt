/*
 * Options that pop back to NETWORK_PASS/NETWORK_PASS_SUCCESS and, through
 * ProspectScorecardPopUpTo, drop that entry too, which has the same effect as
 * NetworkPassSuccessNavOptions.
 */
package com.valsaro.prospectexperience.presentation.navgraph

import androidx.navigation.NavOptionsBuilder

object ProspectScorecardNavOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(optionBuilder: NavOptionsBuilder) {
        optionBuilder.popUpTo(
            route = "NETWORK_PASS/NETWORK_PASS_SUCCESS",
            popUpToBuilder = ProspectScorecardPopUpTo
        )
    }

}
