/*
 * Lets a pointer-input block hide the software keyboard on any tap; a null controller makes taps
 * do nothing.
 */
package com.meldalio.tworld.scamshield.ui.add_caller

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal suspend fun PointerInputScope.hideKeyboardOnTap(
    keyboardController: SoftwareKeyboardController?
) {
    // Keeps this function suspended for as long as the launched tap detector runs.
    coroutineScope {
        launch {
            detectTapGestures(
                onTap = {
                    keyboardController?.hide()
                }
            )
        }
    }
}
