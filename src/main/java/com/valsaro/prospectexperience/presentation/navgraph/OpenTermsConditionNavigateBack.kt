package com.valsaro.prospectexperience.presentation.navgraph

import androidx.navigation.NavHostController

class OpenTermsConditionNavigateBack(private val navController: NavHostController) :
    () -> Unit {
    override fun invoke() {
        // Holds the host controller and only calls w on it when invoked.
        navController.w()
    }

}
