package com.meldalio.tworld.dashboard.notification.main

import android.app.Activity
import androidx.compose.runtime.Composable
import com.meldalio.tworld.inappmessages.MessageScreenViewModel
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appearance.colors.TWColours

/** Top app bar of the notification landing screen. */
private class NotificationLandingScreenLambda2(
    private val colors: TWColours,
    private val activity: Activity,
    private val viewModel: MessageScreenViewModel,
    private val state: NotificationState,
    private val event: (NotificationEvent) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Arguments are positional, so their order must match TWAppBarConfiguration. The
        // navigation and actions lambdas use the activity, viewModel, state and event passed in at
        // construction.
        TWTopAppBar(
            TWAppBarConfiguration(
                colors.background.primary,
                null,
                { NotificationAppBarNavigation(activity) },
                null,
                false,
                { NotificationAppBarActions(viewModel, state, event, activity) },
                null,
                null,
                null,
                false,
                0f,
            )
        )
    }
}
