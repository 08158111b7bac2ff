/*
 * Supplies the composable body for the Me tab root destination. It gets MeTabRootViewModel through
 * Hilt, collects its state flow and registers the view model with the current lifecycle. It then
 * renders MeTabRootScreen with that state, the view model's onEvent handler and four reusable
 * components the view model exposes.
 */
package com.meldalio.tworld.metab.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.metab.root.MeTabRootViewModel
import com.meldalio.tworld.metab.root.ui.MeTabRootScreen

object ComposableSingletons {

    object MeTabNavigationKt {

        val meTabNavigationLambda: @Composable (NavBackStackEntry) -> Unit =
            { backStackEntry ->
                val vm: MeTabRootViewModel = hiltViewModel()
                val state by vm.state.collectAsState()
                val lifecycle = LocalLifecycleOwner.current.lifecycle
                vm.observeLifecycleEvents(lifecycle)

                MeTabRootScreen(
                    state = state,
                    onEvent = vm::onEvent,
                    linkFarmInterface = vm.linkFarmReusable,
                    benefitsDetailReusable = vm.benefitsReusable,
                    billingCard = vm.meTabBillingCard,
                    addALineCard = vm.addAlineCard,
                )
            }
    }
}
