/*
 * Suspend effect that logs the messages screen load analytics event through the view model each
 * time it runs; its scope parameter is unused.
 */
package com.meldalio.tworld.inappmessages.ui

import com.meldalio.tworld.inappmessages.MessageScreenViewModel
import com.meldalio.tworld.inappmessages.analytics.logMessagesScreenLoad
import kotlinx.coroutines.CoroutineScope

class MessageScreenViewScreenLoadEffect(
    private val viewModel: MessageScreenViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.logMessagesScreenLoad()
    }
}
