/*
 * Configures a pop-up-to step so that the destination being popped to is not removed.
 */
package com.valsaro.prospectexperience.presentation.screens.error

import androidx.navigation.PopUpToBuilder

//╔═══════════════════════════════════╗
//║     ErrorViewModelNavigateHomePopUpTo         ║
//╚═══════════════════════════════════╝
//region objects
internal object ErrorViewModelNavigateHomePopUpTo : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpToBuilder: PopUpToBuilder) {
        // With false, the home tab stays on the back stack. With true, the home tab would be
        // popped as well.
        popUpToBuilder.inclusive = false
    }
}
//endregion
