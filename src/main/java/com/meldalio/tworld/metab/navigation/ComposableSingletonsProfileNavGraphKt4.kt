/*
 * Renders the customer-support destination: a Hilt-provided MeTabCustomerSupportViewModel drives
 * MeTabCustomerSupportScreen with its state and takes its events.
 */
package com.meldalio.tworld.metab.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.metab.customersupport.MeTabCustomerSupportScreen
import com.meldalio.tworld.metab.customersupport.MeTabCustomerSupportViewModel

/**
 * vm::onEvent is a bound reference, so every screen event goes to this same view model.
 */
internal val `lambda-4`: @Composable (NavBackStackEntry) -> Unit =
    { backStackEntry: NavBackStackEntry ->
        val vm = hiltViewModel<MeTabCustomerSupportViewModel>()
        MeTabCustomerSupportScreen(
            state = vm.state.collectAsState().value,
            onEvent = vm::onEvent
        )
    }
