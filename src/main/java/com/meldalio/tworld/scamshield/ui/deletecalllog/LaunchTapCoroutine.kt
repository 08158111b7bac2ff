/*
 * Starts tap detection in a child coroutine, so run returns without waiting for any taps.
 */
package com.meldalio.tworld.scamshield.ui.deletecalllog

import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.SoftwareKeyboardController

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchTapCoroutine(
    private val pointerScope: PointerInputScope,
    private val keyboardController: SoftwareKeyboardController?
) {

    suspend fun run(scope: CoroutineScope) {
        // The launched job belongs to scope, so cancelling scope ends the tap listener.
        scope.launch {
            PointerTapSuspendLambda(pointerScope, keyboardController).run()
        }
    }

}
