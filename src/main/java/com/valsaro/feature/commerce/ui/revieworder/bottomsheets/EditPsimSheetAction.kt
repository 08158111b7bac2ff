/*
 * Captures the event sink, review-order state and dismiss callback, and when invoked inside
 * composition shows EditPsimAddressReviewBottomSheet with them.
 */
package com.valsaro.feature.commerce.ui.revieworder.bottomsheets

import androidx.compose.runtime.Composable
import com.valsaro.feature.commerce.ui.revieworder.ReviewOrderEvent
import com.valsaro.feature.commerce.ui.revieworder.ReviewOrderState

internal class EditPsimSheetAction(
    private val onEvent: (ReviewOrderEvent) -> Unit,
    private val uiState: ReviewOrderState,
    private val onDismissRequest: () -> Unit,
) {
    /**
     * Must be called from a composable context because it emits UI.
     */
    @Composable
    operator fun invoke() {
        EditPsimAddressReviewBottomSheet(
            uiState = uiState,
            onDismissRequest = onDismissRequest,
            onEvent = onEvent,
        )
    }
}
