/*
 * Captures everything MessageScreenView needs and replays it as a composable lambda, so the screen
 * can be passed wherever a @Composable () -> Unit is expected. The state, login flag and callbacks
 * are fixed at construction, so new uiState or login status needs a new instance.
 */
package com.meldalio.tworld.inappmessages.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.meldalio.tworld.inappmessages.MessageScreenEventState
import com.meldalio.tworld.inappmessages.MessageScreenUiState
import com.meldalio.tworld.inappmessages.MessageScreenViewModel
import com.valsaro.core.model.models.messages.Message

class MessageScreenViewRecompose(
    private val viewModel: MessageScreenViewModel,
    private val uiState: MessageScreenUiState,
    private val isLoggedIn: Boolean,
    private val innerPadding: PaddingValues,
    private val  onLoadMessages: () -> Unit,
    private val  onMessageItemCallback: (MessageScreenEventState) -> Unit,
    private val  onLinkClick: (Message, messageId: String, messageCreationDate: String, messageUpdateDate: String) -> Unit,
    private val  onAuthCallBack: () -> Unit,
): @Composable ()-> Unit{
    @Composable
    override fun invoke() {
        // Arguments are passed by position, so their order must match MessageScreenView's
        // parameter list.
        MessageScreenView(
            viewModel,
            uiState,
            isLoggedIn,
            innerPadding,
            onLoadMessages,
            onMessageItemCallback,
            onLinkClick,
            onAuthCallBack
        )
    }

}
