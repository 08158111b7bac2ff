/*
 * Pushes prospect_scorecard, using ProspectScorecardNavOptions to clear the success screen and
 * anything above it first.
 */
package com.valsaro.prospectexperience.presentation.navgraph

import androidx.navigation.NavHostController

class NetworkPassSuccessNavigateToScorecard(private val navController: NavHostController) :
    () -> Unit {
    override fun invoke() {
        navController.navigate("prospect_scorecard", ProspectScorecardNavOptions)
    }

}
