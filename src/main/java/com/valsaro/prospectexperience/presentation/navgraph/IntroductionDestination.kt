/*
 * Supplies the introduction destination's content, giving a full-screen OnBoardingRoute two
 * callbacks that share the NavController: one moves on to the unlock check, the other reports a
 * BFFException.
 */
package com.valsaro.prospectexperience.presentation.navgraph

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

import com.valsaro.prospectexperience.presentation.screens.networkpass.onboarding.OnBoardingRoute

/**
 * A new pair of callback objects is built each time this lambda runs.
 */
fun npIntroduction(navController: NavController): @Composable (NavBackStackEntry) -> Unit = { backStackEntry: NavBackStackEntry ->
        OnBoardingRoute(
            modifier = Modifier.fillMaxSize(),
            onNavigateToNext = IntroductionNavigateToUnlockCheck(navController),
            onError = IntroductionNavigateToError(navController)
        )
}
