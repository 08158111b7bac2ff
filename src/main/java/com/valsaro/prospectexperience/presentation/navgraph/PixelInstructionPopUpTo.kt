/*
 * Sets inclusive so the popUpTo target is removed rather than kept on top.
 */
package com.valsaro.prospectexperience.presentation.navgraph

import androidx.navigation.PopUpToBuilder

object PixelInstructionPopUpTo : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpBuilder: PopUpToBuilder) {
        popUpBuilder.inclusive = true
    }

}
