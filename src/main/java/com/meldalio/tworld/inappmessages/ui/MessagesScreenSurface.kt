/*
 * Wraps MessagesScreenContent in a Material 3 Surface, handing it the view model, state, login
 * flag and callbacks this class received, so the themed background sits behind the message screen.
 */
package com.meldalio.tworld.inappmessages.ui

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.meldalio.tworld.inappmessages.MessageScreenEventState
import com.meldalio.tworld.inappmessages.MessageScreenUiState
import com.meldalio.tworld.inappmessages.MessageScreenViewModel
import com.valsaro.core.model.models.messages.Message

class MessagesScreenSurface(
    private val viewModel: MessageScreenViewModel,
    private val uiState: MessageScreenUiState,
    private val isLoggedIn: Boolean,
    private val onMessageItemCallback: (MessageScreenEventState) -> Unit,
    private val onLinkClick: (Message, String, String, String?) -> Unit,
) {
    @Composable
    fun Content() {
        Surface {
            // A new MessagesScreenContent is built on each composition; it only forwards the
            // constructor values.
            MessagesScreenContent(
                viewModel,
                uiState,
                isLoggedIn,
                onMessageItemCallback,
                onLinkClick,
            ).Content()
        }
    }
}
