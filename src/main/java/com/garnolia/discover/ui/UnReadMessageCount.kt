/*
 * Awaits the chat handler's unread count, logs it, and stores it as the home state's badge count.
 */
package com.garnolia.discover.ui

import kotlinx.coroutines.flow.update
import timber.log.Timber

internal suspend fun HomeScreenViewModel.unReadMessageCount() {
    val unReadMessageCount = chatHandler.getChatState().await()
    Timber.tag("UnreadMessageCount ").d(unReadMessageCount.toString())
    // update reapplies the copy if the state changes concurrently.
    mutableHomeState.update { currentState ->
        currentState.copy(badgeCount = unReadMessageCount)
    }
}
