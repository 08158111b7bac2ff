/*
 * A thin ColumnScope wrapper that passes the dismiss callback, the review-order state and the
 * event callback unchanged to EditAddressContent.
 */
package com.valsaro.feature.commerce.ui.revieworder.bottomsheets

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.valsaro.feature.commerce.ui.revieworder.ReviewOrderEvent
import com.valsaro.feature.commerce.ui.revieworder.ReviewOrderState

@Composable
internal fun ColumnScope.EditAddressBottomSheetColumnContent(
    onDismissRequest: () -> Unit,
    uiState: ReviewOrderState,
    onEvent: (ReviewOrderEvent) -> Unit
) {
    EditAddressContent(
        onDismissRequest = onDismissRequest,
        uiState = uiState,
        onEvent = onEvent
    )
}
