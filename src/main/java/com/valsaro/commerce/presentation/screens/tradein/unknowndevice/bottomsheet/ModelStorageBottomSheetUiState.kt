/*
 * In the view model's initial state both nullable fields are null and isLoading is true; its init
 * update fills both fields and clears isLoading.
 */
package com.valsaro.commerce.presentation.screens.tradein.unknowndevice.bottomsheet

import androidx.compose.runtime.Immutable
import com.valsaro.commerce.domain.model.tradein.ModelStorageBottomSheetContent
import com.valsaro.commerce.presentation.components.TextOptions

@Immutable
data class ModelStorageBottomSheetUiState(
    val modalStorageBottomSheetContent: ModelStorageBottomSheetContent?,
    val isLoading: Boolean,
    val textOptions: TextOptions?
)
