/*
 * Closes the model and storage bottom sheet by setting the shared state flag to false, which
 * recomposes anything that reads it.
 */
package com.valsaro.commerce.presentation.screens.tradein.unknowndevice

import androidx.compose.runtime.MutableState

internal class TradeInUnknownDeviceDetailsScreenDismissLambda(val isModelStorageBottomSheetOpen: MutableState<Boolean>) :
    () -> Unit {

    override operator fun invoke() {
        isModelStorageBottomSheetOpen.value = false
    }
}
