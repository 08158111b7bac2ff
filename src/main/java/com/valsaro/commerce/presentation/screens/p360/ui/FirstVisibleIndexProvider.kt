/*
 * Wraps a LazyListState as a function that returns the index of its first visible item on each
 * call.
 */
package com.valsaro.commerce.presentation.screens.p360.ui

import androidx.compose.foundation.lazy.LazyListState

internal class FirstVisibleIndexProvider(
    private val listState: LazyListState
) : () -> Int {
    override fun invoke(): Int {
        return listState.firstVisibleItemIndex
    }
}
