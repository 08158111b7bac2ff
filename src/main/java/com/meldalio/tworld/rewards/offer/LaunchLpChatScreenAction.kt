/*
 * Starts loading the chat by setting the chat-loading flag, disabling the chat bot and resetting
 * the start counter to zero.
 */
package com.meldalio.tworld.rewards.offer

import kotlinx.coroutines.flow.update

internal class LaunchLpChatScreenAction(
    private val model: RedemptionViewModel,
) : () -> Unit {
    override fun invoke() {
        model.uiStateFlow.update {
            it.copy(
                isChatLoading = true,
                enableChatBot = false,
                startCounter = 0
            )
        }
    }
}
