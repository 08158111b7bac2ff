package com.valsaro.prospectexperience.presentation.navgraph

import androidx.navigation.NavHostController

/**
 * Back callback for the phone locked screen, delegating wholly to navigateUp() on the controller.
 */
internal class PhoneLockedBack(
    private val navController: NavHostController
) : (() -> Unit) {

    override fun invoke() {
        navController.navigateUp()
    }
}
