/*
 * Hides the software keyboard on each tap inside the element this pointer-input handler is
 * installed on.
 */
package com.meldalio.tworld.scamshield.ui.reverse_number

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

suspend fun PointerInputScope.hideKeyboardOnTap(
    keyboardController: SoftwareKeyboardController?,
): Unit = coroutineScope {
    // A null controller turns each tap into a no-op.
    launch {
        detectTapGestures(onTap = { keyboardController?.hide() })
    }
}
