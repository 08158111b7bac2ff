/*
 * Builds the composable content for the phone locked screen, whose back action calls navigateUp
 * through PhoneLockedBack; the back stack entry is not read.
 */
package com.valsaro.prospectexperience.presentation.navgraph

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.valsaro.prospectexperience.presentation.screens.networkpass.phonelocked.PhoneLockedRoute

internal fun phoneLocked(
    navController: NavHostController
): @Composable (NavBackStackEntry) -> Unit = { backStackEntry: NavBackStackEntry ->
        PhoneLockedRoute(
            onBackClicked = PhoneLockedBack(navController)
        )
}
