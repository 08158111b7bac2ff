/*
 * Pointer input handler that hides the keyboard on taps by way of LaunchTapCoroutine.
 */
package com.meldalio.tworld.scamshield.ui.deletecalllog

import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.SoftwareKeyboardController

import kotlinx.coroutines.coroutineScope

class PointerInputLambda(private val keyboardController: SoftwareKeyboardController?) {

    suspend fun run(scope: PointerInputScope) {
        // coroutineScope waits for the launched child, so run stays suspended while taps are being
        // detected.
        coroutineScope {
            LaunchTapCoroutine(scope, keyboardController).run(this)
        }
    }

}
