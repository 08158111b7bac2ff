/*
 * Builds the composable content for an in-app page titled "Privacy Notice", reading the "url"
 * string argument from the back stack entry and passing it unchanged to the web view route.
 */
package com.valsaro.prospectexperience.presentation.navgraph

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.meldalio.tworld.feature.discoverinterface.model.appconfig.ExternalLinkData
import com.valsaro.prospectexperience.presentation.components.webview.NPTMTWebViewRoute

internal fun openUrlInsideApplication(
    navController: NavHostController
): @Composable (NavBackStackEntry) -> Unit = { backStackEntry: NavBackStackEntry ->
        val url = backStackEntry.arguments?.getString("url")
        url?.let {
            // Rendered only when the "url" argument is present; back presses pop the back stack
            // through OpenUrlInsideApplicationBack.
            NPTMTWebViewRoute(
                externalLinkData = ExternalLinkData(
                    url = url,
                    title = "Privacy Notice"
                ),
                onBack = OpenUrlInsideApplicationBack(navController)
            )
        }
}
