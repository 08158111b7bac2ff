/*
 * Makes the pop inclusive, so the success route named in the options is removed as well.
 */
package com.valsaro.prospectexperience.presentation.navgraph

import androidx.navigation.PopUpToBuilder

object ProspectScorecardPopUpTo : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpBuilder: PopUpToBuilder) {
        popUpBuilder.inclusive = true
    }

}
