/*
 * Builds the member management destination. The screen gets only the state and a bound reference
 * to the view model's event handler, so user actions can reach the view model only as events.
 */
package com.meldalio.tworld.connect.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.connect.group.manage_member.ManageMemberViewModel
import com.meldalio.tworld.connect.group.manage_member.ManageMembersScreen

/**
 * Reading the state through a delegate recomposes the screen whenever the collected value changes.
 */
internal object ManageMembersDestination {

    // Shows the member management screen; its events go to the view model.
    val content: @Composable (NavBackStackEntry) -> Unit = {
        val viewModel: ManageMemberViewModel = hiltViewModel()
        val uiState by viewModel.state.collectAsStateWithLifecycle()
        ManageMembersScreen(viewModel::onEvent, uiState)
    }
}
