/*
 * Builds the group rename destination. With no owner given, hiltViewModel uses the nearest view
 * model store owner, which inside a navigation host is the back stack entry. The screen's state
 * therefore lasts as long as that entry.
 */
package com.meldalio.tworld.connect.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.connect.group.edit_group_name.EditGroupNameScreen
import com.meldalio.tworld.connect.group.edit_group_name.EditGroupNameViewModel

internal object EditGroupNameDestination {

    // Shows the screen for renaming a group.
    val content: @Composable (NavBackStackEntry) -> Unit = {
        val viewModel: EditGroupNameViewModel = hiltViewModel()
        val uiState by viewModel.state.collectAsStateWithLifecycle()
        EditGroupNameScreen(viewModel, uiState)
    }
}
