/*
 * Returns true while the first visible list index does not exceed the next module position
 * computed from the component list; with position 3, index 3 gives true and index 4 gives false.
 */
package com.garnolia.discover.ui

import androidx.compose.foundation.lazy.LazyListState
import com.valsaro.core.model.components.BaseComponent

internal class DropDownBannerVisibleCheck(
    private val listState: LazyListState,
    private val homeScreenViewModel: HomeScreenViewModel,
    private val modelList: List<BaseComponent>,
) : () -> Boolean {
    override fun invoke(): Boolean {
        val firstVisibleItemIndex = listState.firstVisibleItemIndex
        return firstVisibleItemIndex <= HomeScreenViewModel.computeNextModulePosition(modelList)
    }
}
