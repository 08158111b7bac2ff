package com.meldalio.tworld.hsi.reusables.mesh

import com.meldalio.tworld.hsiinterface.reusables.IMeshTroubleshootCancelDialogNavHandler
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.NavigationManager
import javax.inject.Singleton
import javax.inject.Inject

/**
 * Pops back the backstack to the given route when cancel mesh troubleshooting.
 *
 * @property navigationManager navigation manager instance
 */
@Singleton
class MeshTroubleshootCancelDialogNavHandlerImpl @Inject constructor(
    private val navigationManager: NavigationManager
) : IMeshTroubleshootCancelDialogNavHandler {

    override fun onCancelTroubleshoot(route: String) {
        // Pops back to the route the caller passes in and keeps it on the stack (inclusive =
        // false), so cancelling lands on that screen.
        val command = NavigationBase.popBackstackWithNav(
            route = route,
            isAbsoluteRoute = false,
            isInclusive = false
        )
        navigationManager.dispatchCommand(command)
    }
}
