/*
 * A composable bottom bar object that forwards the view model, the event callback and the current
 * selected cards to OptionalBottomBar.
 */
package com.meldalio.tworld.inappmessages.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.meldalio.tworld.inappmessages.MessageScreenEventState
import com.meldalio.tworld.inappmessages.MessageScreenViewModel

internal class SelectedCardsBottomBar(
    private val viewModel: MessageScreenViewModel,
    private val onMessageItemCallback: (MessageScreenEventState) -> Unit,
    private val selectedCards: State<List<String>>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        OptionalBottomBar(
            viewModel = viewModel,
            onEventStateChanged = onMessageItemCallback,
            selectedCards = selectedCards.value
        )
    }
}
