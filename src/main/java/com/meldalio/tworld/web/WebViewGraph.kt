/*
 * Registers the web view destination in a navigation graph. Its route takes an optional "contract"
 * query argument, and the destination renders WebViewScreen through webViewGraphLambda. That
 * lambda does not read the back stack entry it receives.
 */
package com.meldalio.tworld.web

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.meldalio.tworld.twcore.extensions.addTlifeComposable

val webViewGraphLambda: @Composable (NavBackStackEntry) -> Unit = { WebViewScreen() }

/**
 * The web screen reads its page contract (a JSON string) from the "contract" argument.
 */
@Suppress("UNUSED_PARAMETER")
fun NavGraphBuilder.addWebViewGraph(navController: NavHostController? = null) {
    addTlifeComposable(
        route = "webview?contract={contract}",
        arguments = listOf(
            navArgument("contract") {
                type = NavType.StringType
                // Nullable lets "webview" with no contract query still match this route; the
                // argument is then null.
                nullable = true
            }
        ),
        content = webViewGraphLambda
    )
}
