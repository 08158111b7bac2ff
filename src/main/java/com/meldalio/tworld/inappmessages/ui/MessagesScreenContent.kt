/*
 * Bundles the message view model, UI state, login flag and two caller callbacks, and on
 * composition forwards them to MessageScreenView with uniform content padding and two callbacks
 * taken from the view model.
 */
package com.meldalio.tworld.inappmessages.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.meldalio.tworld.inappmessages.MessageScreenEventState
import com.meldalio.tworld.inappmessages.MessageScreenUiState
import com.meldalio.tworld.inappmessages.MessageScreenViewModel
import com.valsaro.core.model.models.messages.Message
import unnamed.Dimens

class MessagesScreenContent(
    private val viewModel: MessageScreenViewModel,
    private val uiState: MessageScreenUiState,
    private val isLoggedIn: Boolean,
    private val onMessageItemCallback: (MessageScreenEventState) -> Unit,
    private val onLinkClick: (Message, String, String, String?) -> Unit,
) {
    @Composable
    fun Content() {
        // The navigation and delete callbacks are fetched from the view model on every
        // composition, not stored, so each recomposition passes what those methods return then.
        MessageScreenView(
            viewModel,
            uiState,
            isLoggedIn,
            PaddingValues(all = Dimens.contentPadding),
            viewModel.navigateToEligibleScreenCallback(),
            onMessageItemCallback,
            onLinkClick,
            viewModel.deleteSelectedMessagesCallback()
        )
    }
}
