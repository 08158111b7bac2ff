/*
 * Immutable screen model whose toUiState picks one MessageScreenUiState by priority: nonTMO first,
 * then not logged in, then null or empty messages, and otherwise the message list.
 */
package com.meldalio.tworld.inappmessages

import com.valsaro.core.model.models.messages.Message

data class MessageScreenModelState(
    val isLoggedIn: Boolean,
    val nonTMO: Boolean,
    val isLoading: Boolean,
    val isEmptyMessage: Boolean,
    val isDeleteMode: Boolean = false,
    val messages: List<Message>?,
    val selectedMessages: List<Message>? = null,
    val expandedMessages: List<Message>? = null
) {

    fun toUiState(): MessageScreenUiState {
        // Order matters: for example, nonTMO true with isLoggedIn false still yields
        // NonTMOExperience. isEmptyMessage, isDeleteMode, selectedMessages and expandedMessages
        // are not read here.
        return if (nonTMO) {
            MessageScreenUiState.NonTMOExperience()
        } else if (!isLoggedIn) {
            MessageScreenUiState.UnAuthenticated(
                isLoading = isLoading
            )
        } else if (messages.isNullOrEmpty()) {
            MessageScreenUiState.EmptyMessages(
                isLoading = isLoading
            )
        } else {
            MessageScreenUiState.HaveMessages(
                isLoading = isLoading,
                messages = messages
            )
        }
    }
}
