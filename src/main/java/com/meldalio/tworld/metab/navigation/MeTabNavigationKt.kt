/*
 * Registers the Me tab route in a navigation graph, with the no-animation transition used for all
 * four enter, exit and pop slots, so switching to or back from the tab shows no animation. It also
 * gives view models a composable helper that keeps them attached to a lifecycle as an observer
 * only while the caller is in composition.
 */
package com.meldalio.tworld.metab.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.navigation.NavGraphBuilder
import com.meldalio.tworld.reusables.navigation.NavTransitionsNoAnimation
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.extensions.addTlifeComposable
import com.valsaro.core.navigation.NavigationBase

fun NavGraphBuilder.addMeTabNavigation() {
    addTlifeComposable(
        route = NavigationBase.meTab.route,
        enterTransition = NavTransitionsNoAnimation.enterTransition,
        exitTransition = NavTransitionsNoAnimation.exitTransition,
        popEnterTransition = NavTransitionsNoAnimation.popEnterTransition,
        popExitTransition = NavTransitionsNoAnimation.popExitTransition,
    ) {
        ComposableSingletons.MeTabNavigationKt.meTabNavigationLambda(it)
    }
}

// Keeps the view model registered as a lifecycle observer while it is in composition.
@Composable
fun BaseViewModel<*, *>.observeLifecycleEvents(lifecycle: Lifecycle) = DisposableEffect(lifecycle) {
    // The cast needs the view model to implement LifecycleObserver; if it does not, it throws on
    // first composition.
    lifecycle.addObserver(this@observeLifecycleEvents as LifecycleObserver)
    // With lifecycle as the effect key, a new lifecycle first disposes the old effect, removing
    // the observer, and then registers it on the new one, so it is never left on a stale
    // lifecycle.
    onDispose { lifecycle.removeObserver(this@observeLifecycleEvents as LifecycleObserver) }
}
