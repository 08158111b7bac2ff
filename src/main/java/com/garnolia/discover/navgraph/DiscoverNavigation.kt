/*
 * Registers the discover tab, landing page and web view destinations on a navigation graph, each
 * reading an optional "parameters" string argument. The discover tab uses no-animation transitions
 * and an ad listener that overrides nothing. The landing page passes the raw string straight to
 * its view. The web view parses the string as a JSON Location and opens the url from its
 * parameters.
 */
package com.garnolia.discover.navgraph

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import com.google.android.gms.ads.AdListener
import com.google.gson.Gson
import com.meldalio.tworld.feature.discoverinterface.model.appconfig.ExternalLinkData
import com.meldalio.tworld.feature.discoverinterface.model.appconfig.Location
import com.meldalio.tworld.reusables.navigation.NavTransitionsNoAnimation
import com.meldalio.tworld.twcore.extensions.addTlifeComposable
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.feature.shared.webview.TMTWebView
import com.garnolia.discover.landingpage.LandingPageViewModel
import com.garnolia.discover.landingpage.LandingPageView
import com.garnolia.discover.ui.HomeScreen
import com.garnolia.discover.ui.HomeScreenViewModel
import timber.log.Timber

fun NavGraphBuilder.addDiscoverNavigation() {
    addTlifeComposable(
        route = NavigationBase.discoverTab.route,
        enterTransition = NavTransitionsNoAnimation.enterTransition,
        exitTransition = NavTransitionsNoAnimation.exitTransition,
        popEnterTransition = NavTransitionsNoAnimation.popEnterTransition,
        popExitTransition = NavTransitionsNoAnimation.popExitTransition

    ) {
        // The AdListener is passed positionally as the second argument, between the two named
        // ones.
        HomeScreen(
            homeScreenViewModel = hiltViewModel<HomeScreenViewModel>(),
            object : AdListener() {

            },
            parameters = it.arguments?.getString("parameters")
        )

    }
    addTlifeComposable(NavigationBase.landingPage.route) {
        LandingPageView(
            viewModel = hiltViewModel<LandingPageViewModel>(),
            parameters = it.arguments?.getString("parameters")
        )
    }

    addTlifeComposable(NavigationBase.webview.route) {
        val module =
            it.arguments?.getString("parameters")?.let {
                // Malformed JSON throws; the exception is logged and module becomes null instead
                // of crashing the destination.
                try {
                    Gson().fromJson(it, Location::class.java).parameters
                } catch (e: Exception) {
                    Timber.e(e)
                    null
                }
            }
        // When the argument is missing, fails to parse or has null parameters, this destination
        // composes nothing.
        module?.let { parameters ->
            val data = ExternalLinkData(
                url = parameters.url
            )
            TMTWebView(externalLinkData = data)
        }
    }
}
