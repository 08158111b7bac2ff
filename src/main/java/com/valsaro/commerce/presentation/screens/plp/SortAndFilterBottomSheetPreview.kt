package com.valsaro.commerce.presentation.screens.plp

import androidx.compose.runtime.Composable

/**
 * The empty lambda means nothing happens on interaction in the preview.
 */
@Composable
fun SortAndFilterBottomSheetPreview() {
    // The second parameter is left at its default value.
    SortAndFilterBottomSheet({})
}
