/*
 * Configures navigation options that clear the back stack down to the home tab's route. The pop
 * step's own settings come from ErrorViewModelNavigateHomePopUpTo.
 */
package com.valsaro.prospectexperience.presentation.screens.error

import androidx.navigation.NavOptionsBuilder
import com.valsaro.core.navigation.NavigationBase

//╔════════════════════════════════════╗
//║     ErrorViewModelNavigateHomeOptions         ║
//╚════════════════════════════════════╝
//region objects
internal object ErrorViewModelNavigateHomeOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
        // The route comes from NavigationBase.homeTab, so a change to that route changes where
        // popping stops.
        navOptionsBuilder.popUpTo(route = NavigationBase.homeTab.route, popUpToBuilder = ErrorViewModelNavigateHomePopUpTo)
    }
}
//endregion
