/*
 * Wraps MessageScreenView in an object that can be passed wherever a `@Composable () -> Unit` is
 * expected. Its inputs are captured when it is built and forwarded unchanged each time it is
 * invoked.
 */
package com.meldalio.tworld.inappmessages.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.meldalio.tworld.inappmessages.MessageScreenEventState
import com.meldalio.tworld.inappmessages.MessageScreenUiState
import com.meldalio.tworld.inappmessages.MessageScreenViewModel
import com.valsaro.core.model.models.messages.Message
import unnamed.Dimens

internal class MessageScreenContent(
    private val viewModel: MessageScreenViewModel,
    private val uiState: MessageScreenUiState,
    private val isLoggedIn: Boolean,
    private val onMessageItemCallback: (MessageScreenEventState) -> Unit,
    private val onLinkClick: (Message,String,String,String) -> Unit
): @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Two callbacks come from the view model. External link clicks go to its tracking method,
        // and the authenticate action goes to its welcome page opener. The padding is the screen's
        // standard dimension on all sides.
        MessageScreenView(
            viewModel = viewModel,
            uiState = uiState,
            isLoggedIn = isLoggedIn,
            contentPadding = PaddingValues(Dimens.screenPadding),
            onExternalLinkClick = viewModel::trackExternalLinkClick,
            onMessageItemCallback = onMessageItemCallback,
            onLinkClick = onLinkClick,
            onAuthenticateClick = viewModel::openWelcomePage
        )
    }
}
