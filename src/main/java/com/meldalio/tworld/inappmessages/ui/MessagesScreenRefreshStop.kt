/*
 * Callback that reloads messages with quiet = true, unlike the lifecycle effect's quiet = false
 * load.
 */
package com.meldalio.tworld.inappmessages.ui

import com.meldalio.tworld.inappmessages.MessageScreenViewModel

class MessagesScreenRefreshStop(
    private val viewModel: MessageScreenViewModel
):() -> Unit {
    override fun invoke() {
        viewModel.loadMessages(quiet = true)
    }

}
