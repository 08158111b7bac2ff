/*
 * Shows the user's groups as a scrollable list so one can be picked, inside a scaffold whose top
 * bar has a back button and a central slot. Groups come from uiState.listOfGroups, and each row's
 * click is sent out through handleAction as OnInvitePeopleGroupSelected carrying that group. When
 * the list is null or empty, the screen asks the view model to load groups instead of drawing
 * rows.
 */
package com.meldalio.tworld.connect.nbl.optIn

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.meldalio.tworld.connect.map.ConnectMapEvents
import com.meldalio.tworld.connect.map.ConnectMapUIState
import com.meldalio.tworld.connect.map.ConnectMapViewModel
import com.meldalio.tworld.connect.map.GroupListItem
import com.meldalio.tworld.feature.connectinterface.models.core.group.Group
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.scaffold.TWScaffold

/**
 * Group selection screen
 * @param uiState - Maps UI State
 * @param handleAction - User action callback
 * @param viewModel - Maps ViewModel
 */
@Composable
fun ConnectFPSelectGroupScreen(
    uiState: ConnectMapUIState,
    handleAction: (ConnectMapEvents) -> Unit,
    viewModel: ConnectMapViewModel
) {
    Column (
        modifier = Modifier
            .then(Modifier)
    ) {
        val paddingValues = LocalTWValues.current.paddings
        // The back button casts this context to ComponentActivity, so the screen must be hosted by
        // one or the click throws a ClassCastException.
        val context = LocalContext.current
        // Used only for the scaffold's container colour, which is the theme's primary background.
        val colours = LocalTWTheme.current.currentColours()
        TWScaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                TWTopAppBar(
                    configuration = TWAppBarConfiguration(
                        optionalLeadingContent = {
                            IconButton(
                                onClick = {
                                    (context as ComponentActivity)
                                        .onBackPressedDispatcher.onBackPressed()
                                },
                                content = { ConnectFPSelectGroupBackIcon() }
                            )
                        },
                        optionalCentralContent = { with(ConnectFPSelectGroupRowScopeSlot) { invoke() } }
                    )
                )
            },
            containerColor = colours.background.primary,
            content = {
                val groupsList = uiState.listOfGroups

                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues.xLarge)
                ) {
                    // Both null and empty lead to a fetch: listOfGroups = null or [] calls
                    // getGroups(), while a list of 3 groups draws 3 rows.
                    if (!groupsList.isNullOrEmpty()) {
                        // contentType returns null for every index, so all rows are treated as one
                        // content type; row index i shows groupsList[i].
                        items(
                            count = groupsList.size,
                            contentType = { null }
                        ) { index ->
                            GroupListItem(
                                group = groupsList[index],
                                onItemClicked = remember( handleAction ) {
                                    { group: Group ->
                                        handleAction(ConnectMapEvents.OnInvitePeopleGroupSelected(
                                            group = group)) }
                                },
                            )
                        }
                    } else {
                        // No rows are drawn on this path, and this call runs each time the list
                        // content is rebuilt while the list is still null or empty. Rows appear
                        // only once a later uiState carries a non-empty listOfGroups.
                        viewModel.getGroups()
                    }

                }
            })
    }
}
