/*
 * Renders the profile sync OTP destination by pairing a Hilt-provided ProfileSyncupOtpViewModel
 * with ProfileSyncupOtpScreen, passing state down and events up.
 */
package com.meldalio.tworld.metab.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.metab.profile.syncup.ProfileSyncupOtpScreen
import com.meldalio.tworld.metab.profile.syncup.ProfileSyncupOtpViewModel

/**
 * The underscore discards the back-stack entry, so no navigation arguments reach this screen from
 * here.
 */
internal val `lambda-2`: @Composable (NavBackStackEntry) -> Unit =
    { _: NavBackStackEntry ->
        val vm = hiltViewModel<ProfileSyncupOtpViewModel>()
        ProfileSyncupOtpScreen(
            state = vm.state.collectAsState().value,
            onEvent = vm::onEvent
        )
    }
