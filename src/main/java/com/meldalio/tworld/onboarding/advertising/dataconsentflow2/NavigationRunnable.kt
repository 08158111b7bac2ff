/*
 * Defers one navigation to a route until run() is called, clearing the existing back stack when it
 * fires.
 */
package com.meldalio.tworld.onboarding.advertising.dataconsentflow2

import androidx.navigation.NavHostController

class NavigationRunnable(
    private val navHostController: NavHostController,
    private val route: String,
    private val variant: Int, // 0 -> navigateToNextScreenAccordingToPreselected, otherwise navigateToNextScreen
) : Runnable {
    override fun run() {
        when (variant) {
            0 -> {
                navHostController.navigate(route) {
                    // Popping inclusively up to the graph's id removes all of that graph's
                    // entries, so Back cannot return to earlier screens.
                    popUpTo(navHostController.graph.id) { inclusive = true }
                }
            }
            else -> {
                navHostController.navigate(route) {
                    popUpTo(navHostController.graph.id) { inclusive = true }
                }
            }
        }
    }
}
