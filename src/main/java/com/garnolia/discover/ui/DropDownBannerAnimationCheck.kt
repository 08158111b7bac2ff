/*
 * Returns true once the list's current layout holds at least one item.
 */
package com.garnolia.discover.ui

import androidx.compose.foundation.lazy.LazyListState

internal class DropDownBannerAnimationCheck(
    private val listState: LazyListState,
) : () -> Boolean {
    override fun invoke(): Boolean =
        listState.layoutInfo.totalItemsCount > 0
}
