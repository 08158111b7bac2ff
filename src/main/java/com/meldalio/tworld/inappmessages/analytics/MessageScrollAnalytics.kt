/*
 * Logs impressions of in-app messages as the user scrolls a lazy list. A derived state works out
 * the scroll direction from the saved previous position. A coroutine watches the visible items and
 * matches their keys to the view model's messages. It picks the top message when scrolling up and
 * the bottom one otherwise. The view model's MessageTracker, kept across emissions, decides
 * whether to log.
 */
package com.meldalio.tworld.inappmessages.analytics

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow

import com.meldalio.tworld.inappmessages.MessageScreenViewModel
import com.valsaro.core.model.util.visibilityPercent
import com.valsaro.core.model.util.visibleItems

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

@Composable
fun trackMessageScrollAnalytics(listState: LazyListState, viewModel: MessageScreenViewModel) {
    val visibilityThreshold = 50f
    // The previous index and offset are held in state so the next direction check can compare
    // against them.
    val previousFirstVisibleItemIndex = remember { mutableIntStateOf(listState.firstVisibleItemIndex) }
    val previousFirstVisibleItemScrollOffset = remember { mutableIntStateOf(listState.firstVisibleItemScrollOffset) }
    val isScrollUp by remember {
        derivedStateOf {
            val scrollingUp = if (previousFirstVisibleItemIndex.intValue != listState.firstVisibleItemIndex) {
                previousFirstVisibleItemIndex.intValue > listState.firstVisibleItemIndex
            } else {
                // When the index and offset are both unchanged, this counts as scrolling up.
                previousFirstVisibleItemScrollOffset.intValue >= listState.firstVisibleItemScrollOffset
            }
            // Saving the current position means each evaluation reports the direction since the
            // previous one.
            previousFirstVisibleItemIndex.intValue = listState.firstVisibleItemIndex
            previousFirstVisibleItemScrollOffset.intValue = listState.firstVisibleItemScrollOffset
            scrollingUp
        }
    }

    LaunchedEffect(listState) {
        // Only changes in the visible item list reach the collector, and collectLatest cancels any
        // run that is still in progress when a new list arrives.
        snapshotFlow { listState.visibleItems(visibilityThreshold) }
            .distinctUntilChanged()
            .collectLatest { visibleItemInfo ->
                val messages = viewModel.messages
                // Keys that are not Strings, or that match no message, are dropped, so the visible
                // order is kept.
                val visibleItems = visibleItemInfo.map { it.key as? String }
                    .mapNotNull { id -> if (id == null) null else messages?.find { it.messageId == id } }
                if (visibleItems.isNotEmpty()) {
                    val targetMessage = if (isScrollUp) visibleItems.first() else visibleItems.last()
                    // This lookup always finds an item, because targetMessage was matched from
                    // these same keys.
                    val info = visibleItemInfo.first { it.key == targetMessage.messageId }
                    val visiblePercentage = listState.visibilityPercent(info)

                    val targetId = targetMessage.messageId
                    if (!targetId.isNullOrEmpty()) {
                        // Only exactly 100 counts, so 99.9 is still treated as partial.
                        val isFullyVisible = visiblePercentage == 100f
                        // Fires only when the target message changes or it just became fully visible.
                        val shouldTrigger = viewModel.messageTracker?.let { tracker ->
                            if (tracker.id != targetId || (!tracker.isFullyVisible && tracker.isFullyVisible != isFullyVisible)) {
                                // For example, if message "a" was logged while partial and then
                                // reaches 100, it is logged again once. If it later drops below
                                // 100 and comes back, nothing is logged.
                                tracker.id = targetId
                                tracker.isFullyVisible = isFullyVisible
                                true
                            } else {
                                false
                            }
                        } ?: run {
                            // No tracker exists yet, so the first target is always logged.
                            viewModel.messageTracker = MessageTracker(targetId, isFullyVisible)
                            true
                        }

                        if (shouldTrigger) {
                            // The position passed is 1-based, so the third message in the list is
                            // logged as 3.
                            viewModel.logMessageImpression(targetMessage,
                                visiblePercentage, (viewModel.messages.indexOf(targetMessage) + 1), true)
                        }
                    }
                }
            }
    }
}
