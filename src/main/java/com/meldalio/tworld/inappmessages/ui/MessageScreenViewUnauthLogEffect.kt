/*
 * Suspend effect that records the unauthenticated messages screen load through the view model and
 * ignores the coroutine scope it receives.
 */
package com.meldalio.tworld.inappmessages.ui

import com.meldalio.tworld.inappmessages.MessageScreenViewModel
import com.meldalio.tworld.inappmessages.analytics.logUnauthenticatedMessagesScreenLoad
import kotlinx.coroutines.CoroutineScope

class MessageScreenViewUnauthLogEffect(
    private val viewModel: MessageScreenViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.logUnauthenticatedMessagesScreenLoad()
    }

}
