/*
 * When invoked, pushes NETWORK_PASS/UNLOCK_CHECK with no options, leaving the introduction on the
 * back stack.
 */
package com.valsaro.prospectexperience.presentation.navgraph

import androidx.navigation.NavController

class IntroductionNavigateToUnlockCheck(private val navController: NavController) :
    () -> Unit {
    override fun invoke() {
        navController.navigate(route = "NETWORK_PASS/UNLOCK_CHECK")
    }

}
