/*
 * Builds the MeDataPrivacyScreen destination: a Hilt-provided MeDataPrivacyViewModel's state is
 * collected and handed, with its onEvent handler, to the screen.
 */
package com.meldalio.tworld.metab.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.metab.settings.dataPrivacy.MeDataPrivacyScreen
import com.meldalio.tworld.metab.settings.dataPrivacy.MeDataPrivacyViewModel

internal object ProfileNavGraphLambda16 {
    /**
     * collectAsState with no arguments requires a StateFlow, so the screen first renders its
     * current value and recomposes on each later one.
     */
    @JvmField
    val dataPrivacyContent: @Composable (NavBackStackEntry) -> Unit = {
        val vm = hiltViewModel<MeDataPrivacyViewModel>()
        val state by vm.state.collectAsState()

        MeDataPrivacyScreen(state = state, onEvent = vm::onEvent)
        Unit
    }
}
