/*
 * Options that pop the back stack up to network_pass and, through PixelInstructionPopUpTo, remove
 * that entry as well.
 */
package com.valsaro.prospectexperience.presentation.navgraph

import androidx.navigation.NavOptionsBuilder

object PixelInstructionNavOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(optionBuilder: NavOptionsBuilder) {
        optionBuilder.popUpTo(
            route = "network_pass",
            popUpToBuilder = PixelInstructionPopUpTo
        )
    }

}
