/*
 * Builds the composable content for an in-app terms-and-conditions page, reading the "url" string
 * argument from the back stack entry and showing the web view route with a fixed title.
 */
package com.valsaro.prospectexperience.presentation.navgraph

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.meldalio.tworld.feature.discoverinterface.model.appconfig.ExternalLinkData
import com.valsaro.prospectexperience.presentation.components.webview.NPTMTWebViewRoute

internal fun openTermsConditionInsideApplication(
    navController: NavHostController
): @Composable (NavBackStackEntry) -> Unit = { backStackEntry: NavBackStackEntry ->
        val url = backStackEntry.arguments?.getString("url")
        url?.let { extUrl ->
            NPTMTWebViewRoute(
                externalLinkData = ExternalLinkData(
                    url = extUrl.replace("\n", ""),
                    title = "Terms and Conditions"
                ),
                onBack = OpenTermsConditionNavigateBack(navController)
            )
        }
}
