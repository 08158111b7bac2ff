package com.valsaro.prospectexperience.presentation.navgraph

import androidx.navigation.NavController
import com.valsaro.core.navigation.NavigationBase

class NetworkPassSplashLambda(
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        // Navigate to the Home tab, removing the "network_pass" graph from the back stack.
        navController.navigate(route = NavigationBase.homeTab.route) {
            // Inclusive pops the "network_pass" entry too, so Back from Home cannot return into
            // the flow.
            popUpTo("network_pass") { inclusive = true }
        }
    }
}
