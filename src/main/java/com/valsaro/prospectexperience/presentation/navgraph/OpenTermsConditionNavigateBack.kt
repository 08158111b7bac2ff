package com.valsaro.prospectexperience.presentation.navgraph

import androidx.navigation.NavHostController

class OpenTermsConditionNavigateBack(private val navController: NavHostController) :
    () -> Unit {
    override fun invoke() {
        // Holds the host controller and only pops its back stack when invoked.
        navController.popBackStack()
    }

}
