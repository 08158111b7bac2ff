/*
 * Listens for taps in the given pointer scope and hides the keyboard on each one.
 */
package com.meldalio.tworld.scamshield.ui.deletecalllog

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.SoftwareKeyboardController

class PointerTapSuspendLambda(
    private val scope: PointerInputScope,
    private val keyboardController: SoftwareKeyboardController?
) {

    suspend fun run() {
        // detectTapGestures keeps looping until its coroutine is cancelled, so run does not return
        // on its own.
        scope.detectTapGestures(
            onTap = TapKeyboardHideLambda(keyboardController)
        )
    }
}
