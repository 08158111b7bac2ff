/*
 * Builds the composable content for the phone lock status screen, wiring the unlocked choice to
 * eSIM instruction navigation and the locked choice to error navigation, which receives a
 * BFFException.
 */
package com.valsaro.prospectexperience.presentation.navgraph

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.valsaro.prospectexperience.presentation.screens.networkpass.lockstatus.PhoneLockStatusRoute

internal fun phoneLockStatus(
    navController: NavHostController
): @Composable (NavBackStackEntry) -> Unit = { backStackEntry: NavBackStackEntry ->
        PhoneLockStatusRoute(
            modifier = Modifier,
            onPhoneUnLockedClicked = PhoneLockStatusEsimInstruction(navController),
            onPhoneLockedClicked = PhoneLockStatusError(navController)
        )
}
