/*
 * Forwards the held activity to the view model's updateChatIcon; being suspend, it must run inside
 * a coroutine.
 */
package com.meldalio.tworld.rewards.offer.components

import android.app.Activity
import com.meldalio.tworld.rewards.offer.RedemptionViewModel

class RefreshChatIconAction(
    private val viewModel: RedemptionViewModel,
    private val activity: Activity
) {
    suspend operator fun invoke() {
        viewModel.updateChatIcon(activity)
    }
}
