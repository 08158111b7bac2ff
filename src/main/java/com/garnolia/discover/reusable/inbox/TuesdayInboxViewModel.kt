package com.garnolia.discover.reusable.inbox

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.inappmessages.MessageRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class TuesdayInboxViewModel @Inject constructor() : ViewModel() {

    private val _state = MutableStateFlow(TuesdayInboxWidgetState())
    val state: StateFlow<TuesdayInboxWidgetState> = _state.asStateFlow()

    private var loadJob: Job? = null

    fun onEvent(event: TuesdayInboxWidgetEvents) {
        when (event) {
            TuesdayInboxWidgetEvents.OnLoad -> {
                loadJob?.cancel()
                loadJob = viewModelScope.launch {
                    MessageRepository.getMessageBubbleData().collect { data ->
                        val unreadCount = data.unreadMessageCount ?: 0
                        _state.value = TuesdayInboxWidgetState(
                            state = if (unreadCount > 0) TuesdayInboxDataState.Success else TuesdayInboxDataState.Empty,
                            message = data.title,
                            image = data.imageUrl,
                            unreadCount = unreadCount,
                        )
                    }
                }
            }
        }
    }
}
