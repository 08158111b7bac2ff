/*
 * Suspend effect that records the empty-messages impression analytics event through the view
 * model; the coroutine scope it receives goes unused.
 */
package com.meldalio.tworld.inappmessages.ui

import com.meldalio.tworld.inappmessages.MessageScreenViewModel
import com.meldalio.tworld.inappmessages.analytics.logMessageEmptyImpression
import kotlinx.coroutines.CoroutineScope

class MessageScreenViewEmptyImpressionEffect(
    private val viewModel: MessageScreenViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.logMessageEmptyImpression()
    }

}
