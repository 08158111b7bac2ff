/*
 * Records which state row was picked in a shared MutableIntState, then sends out the matching
 * state code looked up in uiState.stateCodes.
 */
package com.valsaro.feature.commerce.ui.revieworder.bottomsheets

import androidx.compose.runtime.MutableIntState
import com.valsaro.feature.commerce.ui.revieworder.ReviewOrderEvent
import com.valsaro.feature.commerce.ui.revieworder.ReviewOrderState

internal class StateSelectedHandler(
    private val selectedIndex: MutableIntState,
    private val onEvent: (ReviewOrderEvent) -> Unit,
    private val uiState: ReviewOrderState,
) : (Int) -> Unit {

    override fun invoke(index: Int) {
        selectedIndex.intValue = index
        // The index has to be a valid position in stateCodes; the lookup throws when it is out of
        // range.
        onEvent(ReviewOrderEvent.OnStateSelected(state = uiState.stateCodes[selectedIndex.intValue]))
    }
}
