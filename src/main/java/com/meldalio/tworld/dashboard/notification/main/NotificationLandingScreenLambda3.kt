/*
 * Shows the optional bottom bar for message selection, feeding it the view model, the ids
 * currently selected and a shared event callback.
 */
package com.meldalio.tworld.dashboard.notification.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.meldalio.tworld.inappmessages.MessageScreenViewModel
import com.meldalio.tworld.inappmessages.ui.OptionalBottomBar

/** Bottom bar of the notification landing screen. */
internal class NotificationLandingScreenLambda3(
    private val viewModel: MessageScreenViewModel,
) {
    /**
     * Reads the selection on every composition, so the bar always receives the latest list.
     */
    @Composable
    operator fun invoke() {
        // collectAsState turns the view model's selectedMessageIds stream into Compose state, so a
        // change in selection recomposes this bar.
        val selectedMessageIds: List<String> by viewModel.selectedMessageIds.collectAsState()
        OptionalBottomBar(
            viewModel = viewModel,
            onEventStateChanged = NotificationLandingScreenLambda3_1,
            selectedCards = selectedMessageIds,
        )
    }
}
