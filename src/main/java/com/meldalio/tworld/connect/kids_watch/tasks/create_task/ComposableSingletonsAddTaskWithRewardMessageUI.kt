/*
 * Preview content for the reward-message task screen: the first lambda renders
 * AddTaskWithRewardMessageUI from a fixed TaskUIState and ignores its events, and the second calls
 * it inside TWSurface so it gets the surface styling.
 */
package com.meldalio.tworld.connect.kids_watch.tasks.create_task

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.tasks.RewardMessageModel
import com.meldalio.tworld.reusables.surface.TWSurface

/**
 * Preview content for [AddTaskWithRewardMessageUI] with a "Custom" task and three
 * entries of the same reward message.
 */
val customRewardTaskLambda: @Composable () -> Unit = {
    Column {
        // One instance is listed three times, so the preview shows three identical entries.
        val rewardMessage = RewardMessageModel(message = "message")
        AddTaskWithRewardMessageUI(
            uiState = TaskUIState(
                taskName = "Custom",
                loading = true,
                rewardMessageList = listOf(rewardMessage, rewardMessage, rewardMessage)
            ), handleEvent = { })
    }
}

val surfacedRewardTaskLambda: @Composable () -> Unit = {
    TWSurface {
        customRewardTaskLambda()
    }
}
