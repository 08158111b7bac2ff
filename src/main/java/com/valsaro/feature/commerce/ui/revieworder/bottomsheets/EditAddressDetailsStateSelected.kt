/*
 * Records a picked index in the shared MutableIntState, then emits a state-selected event with the
 * code at that index.
 */
package com.valsaro.feature.commerce.ui.revieworder.bottomsheets

import androidx.compose.runtime.MutableIntState
import com.valsaro.feature.commerce.ui.revieworder.ReviewOrderEvent
import com.valsaro.feature.commerce.ui.revieworder.ReviewOrderState

internal class EditAddressDetailsStateSelected(
    private val selectedIndex: MutableIntState,
    private val onEvent: (ReviewOrderEvent) -> Unit,
    private val uiState: ReviewOrderState
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        selectedIndex.intValue = index
        // The index is read back from the value just written, so index 2 selects stateCodes[2].
        onEvent(ReviewOrderEvent.OnStateSelected(uiState.stateCodes[selectedIndex.intValue]))
    }
}
