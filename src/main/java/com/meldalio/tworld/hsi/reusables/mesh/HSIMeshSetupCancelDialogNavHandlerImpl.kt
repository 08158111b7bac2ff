/*
 * Handles cancelling mesh setup by opening the landing screen with its overview tab selected,
 * after the navigation options clear the module's root graph from the back stack.
 */
package com.meldalio.tworld.hsi.reusables.mesh

import androidx.navigation.navOptions
import com.meldalio.tworld.hsiinterface.navigation.HSINavRoutes
import com.meldalio.tworld.hsiinterface.reusables.IHSIMeshSetupCancelDialogNavHandler
import com.valsaro.core.navigation.NavigationManager
import javax.inject.Singleton
import javax.inject.Inject

/**
 * Navigates to overview screen when cancel mesh setup.
 *
 * @property navigationManager navigation manager instance
 */
@Singleton
class HSIMeshSetupCancelDialogNavHandlerImpl @Inject constructor(
    private val navigationManager: NavigationManager
) : IHSIMeshSetupCancelDialogNavHandler {

    override fun onCancelMeshSetup() {
        val route = HSINavRoutes.HSILandingRoutes.buildRoute(selectedTab = "overview")
        val options = navOptions {
            // Inclusive removes the root graph entry itself as well, not just the screens stacked
            // above it.
            popUpTo("hsi_module_root_nav_graph") {
                inclusive = true
            }
        }
        navigationManager.navigateWithOptions(options, route)
    }
}
