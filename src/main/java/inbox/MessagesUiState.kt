package inbox

import com.valsaro.tmtcore.models.messages.Message

data class MessagesUiState(
    val isLoggedIn: Boolean,
    val showLoadingView: Boolean = false,
    val showFailureView: Boolean = false,
    val messages: List<Message> = emptyList()
) {
    /**
     * A guest sees the sign-in view whatever else is set; the loading view comes before the
     * failure view.
     */
    fun toViewState(): MessagesViewState = when {
        !isLoggedIn -> MessagesViewState.UnAuthenticated
        showLoadingView -> MessagesViewState.Loading
        showFailureView -> MessagesViewState.Empty
        else -> MessagesViewState.Messages(messages.toList())
    }
}

sealed class MessagesViewState {
    object UnAuthenticated : MessagesViewState()
    object Loading : MessagesViewState()
    object Empty : MessagesViewState()
    data class Messages(val messages: List<Message>) : MessagesViewState()
}
