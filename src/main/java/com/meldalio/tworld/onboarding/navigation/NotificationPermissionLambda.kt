/*
 * Route entry for the notification permission screen, which renders only on Android 13 (API 33)
 * and above.
 */
package com.meldalio.tworld.onboarding.navigation

import android.os.Build
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.onboarding.notificationpermission.NotificationPermissionScreen
import com.meldalio.tworld.onboarding.notificationpermission.NotificationScreenViewModel

/**
 * Notification Screen Route
 */
object NotificationPermissionLambda {
    @Composable
    operator fun invoke(
        backStackEntry: NavBackStackEntry
    ) {
        // Runtime notification permission exists only from API 33. Below it this route composes
        // nothing and never creates the view model.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val viewModel = hiltViewModel<NotificationScreenViewModel>()
            NotificationPermissionScreen(
                onEvent = viewModel::onEvent
            )
        }
    }
}
