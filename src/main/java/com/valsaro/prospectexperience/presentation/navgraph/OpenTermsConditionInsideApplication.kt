package com.valsaro.prospectexperience.presentation.navgraph

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.meldalio.tworld.feature.discoverinterface.model.appconfig.ExternalLinkData
import com.valsaro.prospectexperience.presentation.components.webview.NPTMTWebViewRoute

internal class OpenTermsConditionInsideApplication(
    private val navController: NavHostController
) : @Composable ((NavBackStackEntry) -> Unit) {

    @Composable
    override fun invoke(backStackEntry: NavBackStackEntry) {
        // Arguments may be null or lack "url"; either way nothing is composed for this
        // destination.
        val url = backStackEntry.arguments?.getString("url")
        url?.let { extUrl ->
            NPTMTWebViewRoute(
                externalLinkData = ExternalLinkData(
                    url = extUrl.replace("\n", ""),
                    title = "Terms and Conditions"
                ),
                navigateBack = OpenTermsConditionInsideApplicationBack(navController)
            )
        }
    }
}
