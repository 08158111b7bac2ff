/*
 * A bottom-bar delete handler usable as a (String) -> Unit that takes the page name, deletes the
 * selected messages, logs the click and reports DELETE_MESSAGE to the optional callback.
 */
package com.meldalio.tworld.inappmessages.ui

import com.meldalio.tworld.inappmessages.MessageScreenEventState
import com.meldalio.tworld.inappmessages.MessageScreenViewModel
import com.meldalio.tworld.inappmessages.analytics.logDeleteMessagesClick

class OptionalBottomBarDeleteAction (
    private val viewModel: MessageScreenViewModel,
    private val onMessageItemCallback: ((MessageScreenEventState) -> Unit)?
) : (String) -> Unit {
    override fun invoke(eventPage: String) {
        // With an empty selection nothing happens: no deletion, no log and no callback.
        if (viewModel.selectedMessageIds.value.isNotEmpty()) {
            viewModel.deleteMessages()
            viewModel.logDeleteMessagesClick(eventPage)
            onMessageItemCallback?.let {
                it(MessageScreenEventState.DELETE_MESSAGE)
            }
        }
    }
}
