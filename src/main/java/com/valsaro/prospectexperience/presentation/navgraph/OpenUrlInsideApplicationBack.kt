package com.valsaro.prospectexperience.presentation.navgraph

import androidx.navigation.NavHostController

/**
 * Back callback for the in-app web view, delegating wholly to popBackStack() on the controller.
 */
internal class OpenUrlInsideApplicationBack(
    private val navController: NavHostController
) : (() -> Unit) {

    override fun invoke() {
        navController.popBackStack()
    }
}
