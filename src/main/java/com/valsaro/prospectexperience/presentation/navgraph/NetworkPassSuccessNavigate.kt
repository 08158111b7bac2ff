/*
 * Opens the home tab's route from NavigationBase, applying NetworkPassSuccessNavOptions so the
 * success screen is dropped from the back stack.
 */
package com.valsaro.prospectexperience.presentation.navgraph

import androidx.navigation.NavHostController

import com.valsaro.core.navigation.NavigationBase

class NetworkPassSuccessNavigate(private val navController: NavHostController) :
    () -> Unit {
    override fun invoke() {
        navController.navigate(NavigationBase.homeTab.route, NetworkPassSuccessNavOptions)
    }

}
