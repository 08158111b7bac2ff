/*
 * Renders the address-editing body of a sheet by forwarding the stored state, event sink and
 * dismiss callback to EditAddressContent.
 */
package com.valsaro.feature.commerce.ui.revieworder.bottomsheets

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.valsaro.feature.commerce.ui.revieworder.ReviewOrderEvent
import com.valsaro.feature.commerce.ui.revieworder.ReviewOrderState

internal class EditPsimSheetContent(
    private val onDismissRequest: () -> Unit,
    private val uiState: ReviewOrderState,
    private val onEvent: (ReviewOrderEvent) -> Unit,
) {
    /**
     * Defined on ColumnScope, so callers must invoke it from within a Column-scoped content
     * lambda.
     */
    @Composable
    fun ColumnScope.invoke() {
        EditAddressContent(
            uiState = uiState,
            onDismissRequest = onDismissRequest,
            onEvent = onEvent,
        )
    }
}
