/*
 * Describes the message screen's possible states, each carrying an isLoading flag: no messages, a
 * possibly null message list, a signed-out user, or NonTMOExperience, which defaults to not
 * loading with nonTMO true.
 */
package com.meldalio.tworld.inappmessages

import com.valsaro.core.model.models.messages.Message

sealed interface MessageScreenUiState {
    val isLoading: Boolean

    data class EmptyMessages(
        override val isLoading: Boolean
    ) : MessageScreenUiState

    data class HaveMessages(
        override val isLoading: Boolean,
        val messages: List<Message>?
    ) : MessageScreenUiState

    data class UnAuthenticated(
        override val isLoading: Boolean
    ) : MessageScreenUiState

    data class NonTMOExperience(
        override val isLoading: Boolean = false,
        val nonTMO: Boolean = true
    ) : MessageScreenUiState
}
