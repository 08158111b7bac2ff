/*
 * Contract for building a navigation graph on a host controller from a given start route.
 */
package com.meldalio.tworld.dashboard.navigation

import androidx.navigation.NavGraph
import androidx.navigation.NavHostController

interface ApplicationNavGraphProvider {
    fun createNavGraph(
        navController: NavHostController,
        startDestination: String
    ): NavGraph
}
