package com.valsaro.prospectexperience.presentation.navgraph

import androidx.navigation.NavController

class NetworkPassSplashNavigateToIntroduction(private val navController: NavController) :
    () -> Unit {
    override fun invoke() {
        // Pushes the introduction route; back-stack handling comes from
        // NetworkPassSplashNavigateLambda.
        navController.navigate(
            route = "NETWORK_PASS/INTRODUCTION",
            NetworkPassSplashNavigateLambda
        )
    }

}
