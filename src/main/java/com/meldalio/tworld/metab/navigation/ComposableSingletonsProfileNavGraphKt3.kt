/*
 * Renders the privacy destination: MePrivacyViewModel, obtained through Hilt, supplies the state
 * shown by MePrivacyScreen and handles its events.
 */
package com.meldalio.tworld.metab.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.metab.about.MePrivacyScreen
import com.meldalio.tworld.metab.about.MePrivacyViewModel

/**
 * Declaring the variable's type lets hiltViewModel infer MePrivacyViewModel without an explicit
 * type argument.
 */
internal val `lambda-3`: @Composable (NavBackStackEntry) -> Unit =
    { backStackEntry: NavBackStackEntry ->
        val vm: MePrivacyViewModel = hiltViewModel()
        MePrivacyScreen(state = vm.state.collectAsState().value,
            onEvent = vm::onEvent)
    }
