/*
 * Registers the messages destination on a navigation graph. It gets a Hilt-provided
 * MessageScreenViewModel and passes it to MessagesScreen, along with the raw "parameters" argument
 * string, an event-state callback and the view model's hyperlink handler as the message action.
 */
package com.meldalio.tworld.inappmessages.navgraph

import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder

import com.meldalio.tworld.inappmessages.MessageScreenEventState
import com.meldalio.tworld.inappmessages.MessageScreenViewModel
import com.meldalio.tworld.inappmessages.ui.MessagesScreen
import com.meldalio.tworld.twcore.extensions.addTlifeComposable
import com.valsaro.core.navigation.NavigationBase

fun NavGraphBuilder.messageNavGraph() {
    addTlifeComposable(route = NavigationBase.messages.route) {
        // hiltViewModel returns the same instance across recompositions of this destination, so
        // the screen and the handleHyperlink call below share one view model.
        val viewModel: MessageScreenViewModel = hiltViewModel()
        LaunchedEffect(Unit) {

        }
        // link is null when the entry has no arguments or no "parameters" value;
        // handleHyperlink runs again on every recomposition of this block.
        MessagesScreen(
            viewModel = viewModel,
            data = it.arguments?.getString("parameters"),
            onEventStateChanged = { eventState ->
                when (eventState) {
                    MessageScreenEventState.DELETE_MESSAGE -> {}

                    MessageScreenEventState.READ_MESSAGE -> {}

                    MessageScreenEventState.DELETE_MODE -> {}

                    MessageScreenEventState.CANCELED -> {}

                    MessageScreenEventState.NONE -> {}
                }
            },
            onMessageAction = viewModel.handleHyperlink()
        )
    }
}
