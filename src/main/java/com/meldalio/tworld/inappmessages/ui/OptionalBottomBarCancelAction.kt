/*
 * A bottom-bar cancel handler usable as a (String) -> Unit that takes the page name, leaves delete
 * mode, logs the cancel and reports CANCELED to the optional callback.
 */
package com.meldalio.tworld.inappmessages.ui

import com.meldalio.tworld.inappmessages.MessageScreenEventState
import com.meldalio.tworld.inappmessages.MessageScreenViewModel
import com.meldalio.tworld.inappmessages.analytics.logDeleteMessageCancelClick

class OptionalBottomBarCancelAction (
    private val viewModel: MessageScreenViewModel,
    private val onMessageItemCallback: ((MessageScreenEventState) -> Unit)?
) : (String) -> Unit {
    override fun invoke(eventPage: String) {
        viewModel.deleteInProgress.value = false
        // The selection is emptied along with the flag, so the next delete mode starts with no ids
        // chosen.
        viewModel.selectedMessageIds.value = emptyList()
        viewModel.logDeleteMessageCancelClick(eventPage)
        onMessageItemCallback?.let {
            it(MessageScreenEventState.CANCELED)
        }
    }
}
