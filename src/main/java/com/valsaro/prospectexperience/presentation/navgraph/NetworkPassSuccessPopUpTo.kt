/*
 * Makes the popUpTo inclusive, so the target route itself is popped too.
 */
package com.valsaro.prospectexperience.presentation.navgraph

import androidx.navigation.PopUpToBuilder

object NetworkPassSuccessPopUpTo : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpBuilder: PopUpToBuilder) {
        popUpBuilder.inclusive = true
    }

}
