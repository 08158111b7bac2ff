/*
 * Listens for taps in a pointer input scope and hides the software keyboard on each tap; with a
 * null controller, taps do nothing.
 */
package com.meldalio.tworld.scamshield.ui.showAllCallActivity

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.SoftwareKeyboardController

internal suspend fun PointerInputScope.detectKeyboardDismissTap(keyboardController: SoftwareKeyboardController?) {
    detectTapGestures(onTap = { keyboardController?.hide() })
}
