package com.meldalio.tworld.hsi.first_time_setup.navigation

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.hsi.first_time_setup.inbox_contents.FTSInboxContentsScreen
import com.meldalio.tworld.hsi.first_time_setup.inbox_contents.FTSInboxContentsViewModel

// Destination content: obtains the Hilt view model and renders the screen with its collected state.
val FTSInboxContentsRoute: @Composable (NavBackStackEntry) -> Unit = {
    val viewModel = hiltViewModel<FTSInboxContentsViewModel>()

    FTSInboxContentsScreen(
        state = viewModel.state.collectAsStateWithLifecycle().value,
        onEvent = FTSInboxContentsEventHandler(viewModel = viewModel)
    )
}
