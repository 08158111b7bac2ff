/*
 * Animates the list to one fixed item, offsetting it downward by the tab bar's height in whole
 * pixels.
 */
package com.garnolia.discover.ui

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

class AnchorLinkScroller(
    private val listState: LazyListState,
    private val index: Int,
    private val tabBarHeight: Float
)
{
    suspend operator fun invoke(scope: CoroutineScope) {
        listState.animateScrollToItem(index, -tabBarHeight.toInt())
    }
}
