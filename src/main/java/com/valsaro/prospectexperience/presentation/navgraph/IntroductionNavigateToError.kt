/*
 * Wraps a NavController as a (BFFException) -> Unit so a screen can report a failure without
 * handling navigation itself.
 */
package com.valsaro.prospectexperience.presentation.navgraph

import androidx.navigation.NavController

import com.valsaro.prospectexperience.domain.model.exception.BFFException

class IntroductionNavigateToError(private val navController: NavController) :
    (BFFException) -> Unit {
    override fun invoke(needError: BFFException) {
        navigateToNetworkPassError(navController, needError)
    }

}
