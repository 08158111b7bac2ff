/*
 * An action that reloads messages through the view model with quiet set to true.
 */
package com.meldalio.tworld.inappmessages.ui

import com.meldalio.tworld.inappmessages.MessageScreenViewModel

internal class RefreshMessagesAction(private val viewModel: MessageScreenViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.loadMessages(quiet = true)
    }
}
