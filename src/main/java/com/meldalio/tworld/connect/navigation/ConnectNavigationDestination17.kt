/*
 * Shows the debug utility screen for this route, with no view model, state or arguments.
 */
package com.meldalio.tworld.connect.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.connect.debug_util.FFDebugUtilScreen

internal object ConnectNavigationDestination17 {

    @Composable
    fun invoke(it: NavBackStackEntry) {
        FFDebugUtilScreen()
    }
}
