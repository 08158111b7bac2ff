/*
 * Shows the edit-address form inside a modal bottom sheet. The same dismiss callback is used for
 * the sheet's own dismiss and is passed down to the form, whose close button and Save action both
 * call it.
 */
package com.valsaro.feature.commerce.ui.revieworder.bottomsheets

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import com.valsaro.feature.commerce.ui.revieworder.ReviewOrderEvent
import com.valsaro.feature.commerce.ui.revieworder.ReviewOrderState

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun EditAddressBottomSheet(
    onEvent: (ReviewOrderEvent) -> Unit,
    uiState: ReviewOrderState,
    onDismissRequest: () -> Unit
) {
    ModalBottomSheet(onDismissRequest = { onDismissRequest() }) {
        EditAddressBottomSheetColumnContent(
            onDismissRequest = onDismissRequest,
            uiState = uiState,
            onEvent = onEvent
        )
    }
}
