/*
 * Receives each message list that the inbox flow in MessageScreenViewModel.loadMessages emits,
 * ends the fetch trace and updates the model's state.
 */
package com.valsaro.tmtmessages

import com.valsaro.tmtcore.models.messages.Message
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class MessageListCollector(private val model: MessageScreenViewModel) : FlowCollector<List<Message>> {
    override suspend fun emit(value: List<Message>) {
        model.inboxFetcher.stopTrace("airship_inbox_fetch")

        // A non-empty list replaces messageList in place and publishes it; an empty one keeps the
        // old list but shows the failure view.
        if (value.isNotEmpty()) {
            model.messageList.clear()
            model.messageList.addAll(value)

            model.uiState.update {
                it.copy(
                        showLoadingView = false,
                        showFailureView = false,
                        messages = model.messageList
                )
            }
        } else {
            model.uiState.update {
                it.copy(
                        showLoadingView = false,
                        showFailureView = true
                )
            }
        }
    }
}
