/*
 * Adds the shop tab's route to a navigation graph, with ShopRootScreen as its screen.
 */
package com.valsaro.shop.navgraph

import androidx.navigation.NavGraphBuilder

import com.meldalio.tworld.reusables.navigation.NavTransitionsNoAnimation
import com.meldalio.tworld.twcore.extensions.addTlifeComposable
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.shop.ui.ShopRootScreen

fun NavGraphBuilder.addShopNavigation() {
    // Every enter, exit and pop transition comes from NavTransitionsNoAnimation, so arriving at
    // and leaving this route use the same set.
    addTlifeComposable(
        route = NavigationBase.shopTab.route,
        enterTransition = NavTransitionsNoAnimation.enterTransition,
        exitTransition = NavTransitionsNoAnimation.exitTransition,
        popEnterTransition = NavTransitionsNoAnimation.popEnterTransition,
        popExitTransition = NavTransitionsNoAnimation.popExitTransition,
    ) {
        // The screen takes no arguments from the route or its back stack entry.
        ShopRootScreen()
    }
}
