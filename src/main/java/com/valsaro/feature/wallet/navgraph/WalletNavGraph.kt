/*
 * Registers the myStuff route on a navigation graph through addTlifeComposable, so navigating to
 * that route shows MyStuffScreen.
 */
package com.valsaro.feature.wallet.navgraph

import androidx.navigation.NavGraphBuilder

import com.meldalio.tworld.twcore.extensions.addTlifeComposable
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.feature.wallet.ui.MyStuffScreen

fun NavGraphBuilder.addWalletNavGraph() {
    addTlifeComposable(
        route = NavigationBase.myStuff.route,
    ) {
        MyStuffScreen()
    }
}
