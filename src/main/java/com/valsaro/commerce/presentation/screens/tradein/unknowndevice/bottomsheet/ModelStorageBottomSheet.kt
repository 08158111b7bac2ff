/*
 * Shows a Material 3 modal bottom sheet while isSheetOpen is true and fills it with
 * ModelStorageBottomSheetScreen, which gets the same dismiss callback.
 */
package com.valsaro.commerce.presentation.screens.tradein.unknowndevice.bottomsheet

import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable

@Composable
fun ModelStorageBottomSheet(isSheetOpen: Boolean, onDismissRequest: () -> Unit) {

    if (isSheetOpen) {
        // Remembered inside the if, so the state is dropped when the sheet closes and created
        // fresh on the next open.
        val sheetState =
            rememberModalBottomSheetState()

        ModalBottomSheet(
            onDismissRequest = onDismissRequest,
            sheetState = sheetState,

            content = {
                BottomSheetContent(
                    onDismissRequest = onDismissRequest
                )
            }
        )
    }
}


@Composable
fun BottomSheetContent(onDismissRequest: () -> Unit) {
    ModelStorageBottomSheetScreen(onDismissRequest = onDismissRequest)
}
