/*
 * Registers the home tab destination with no-animation transitions for every direction, and binds
 * its screen to a view model: state flows down to the screen, and events flow back to the view
 * model's handler.
 */
package com.meldalio.tworld.home.navigation

import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import com.meldalio.tworld.home.root.HomeRootScreen
import com.meldalio.tworld.home.root.HomeRootViewModel
import com.meldalio.tworld.reusables.navigation.NavTransitionsNoAnimation
import com.meldalio.tworld.twcore.extensions.addTlifeComposable
import com.valsaro.core.navigation.NavigationBase

internal fun NavGraphBuilder.addHomeNavigation() {
    addTlifeComposable(
        route = NavigationBase.homeTab.route,
        enterTransition = NavTransitionsNoAnimation.enterTransition,
        popEnterTransition = NavTransitionsNoAnimation.popEnterTransition,
        exitTransition = NavTransitionsNoAnimation.exitTransition,
        popExitTransition = NavTransitionsNoAnimation.popExitTransition,
    ) {
        // hiltViewModel ties the view model to this back stack entry, so it survives recomposition
        // while the destination stays on the stack.
        val viewModel: HomeRootViewModel = hiltViewModel()
        // Reading the collected value during composition recomposes the screen on every new state.
        HomeRootScreen(
            state = viewModel.state.collectAsState().value,
            onEvent = viewModel::onEvent,
        )
    }
}
