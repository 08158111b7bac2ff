/*
 * Registers the route that opens a chat link in the shared web view, taking the link from the
 * {url} path argument, which callers must encode because raw slashes would not match one segment.
 */
package com.valsaro.chat.navgraph

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.meldalio.tworld.feature.discoverinterface.model.appconfig.ExternalLinkData
import com.meldalio.tworld.twcore.extensions.addTlifeComposable
import com.valsaro.feature.shared.webview.TMTWebView

fun NavGraphBuilder.registerChatWebViewRoute() {
    addTlifeComposable(
        route = "CHAT/CHAT_WEB_VIEW_LINK/{url}",
        arguments = listOf(navArgument("url") {
            type = NavType.StringType
        })
    ) { backStackEntry ->
        val url = backStackEntry.arguments?.getString("url")
        // With no url argument the destination draws nothing.
        url?.let {
            TMTWebView(
                externalLinkData = ExternalLinkData(it, "T Life Chat"),
                isFromLpChat = true
            )
        }
    }
}
