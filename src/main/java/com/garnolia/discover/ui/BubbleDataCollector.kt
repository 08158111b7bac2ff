/*
 * Collects the message repository's bubble flow in the view model's scope and copies each emitted
 * value into bubbleDataState, logging it.
 */
package com.garnolia.discover.ui

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.inappmessages.MessageRepository
import kotlinx.coroutines.launch
import timber.log.Timber

fun HomeScreenViewModel.getBubbleData() {
    viewModelScope.launch {
        MessageRepository.getMessageBubbleData().collect { data ->
            bubbleDataState.value = data
            Timber.tag("bubbleData: n")
            Timber.d("bubbleData $data")
        }
    }
}
