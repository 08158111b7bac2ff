/*
 * Starts tap detection on the given pointer scope as a new coroutine of the receiver scope and
 * returns at once, so cancelling that scope stops detection.
 */
package com.meldalio.tworld.scamshield.ui.showAllCallActivity

import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.launchKeyboardDismissTap(
    pointerScope: PointerInputScope,
    keyboardController: SoftwareKeyboardController?
) {
    launch {
        pointerScope.detectKeyboardDismissTap(keyboardController)
    }
}
