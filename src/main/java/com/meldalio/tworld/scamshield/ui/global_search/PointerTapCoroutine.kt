/*
 * Hides the software keyboard whenever a tap is detected in the pointer input area where this
 * extension runs; with a null controller, taps are still detected but nothing happens.
 */
package com.meldalio.tworld.scamshield.ui.global_search

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class PointerTapCoroutine(private val keyboardController: SoftwareKeyboardController?) {
    suspend fun PointerInputScope.detectTaps() {
        // coroutineScope waits for the launched tap detector, so detectTaps stays suspended for as
        // long as tap detection keeps running.
        coroutineScope {
            launch {
                detectTapGestures(onTap = {
                    keyboardController?.hide()
                })
            }
        }
    }
}
