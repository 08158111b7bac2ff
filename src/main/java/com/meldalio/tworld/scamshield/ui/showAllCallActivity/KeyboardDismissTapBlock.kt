/*
 * Runs the tap-to-hide-keyboard detector inside a child coroutine scope and suspends until it
 * ends.
 */
package com.meldalio.tworld.scamshield.ui.showAllCallActivity

import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.coroutineScope

private suspend fun PointerInputScope.keyboardDismissTapBlock(keyboardController: SoftwareKeyboardController?) = coroutineScope {
    // The labelled this selects the PointerInputScope receiver, not the CoroutineScope, as the tap
    // target.
    launchKeyboardDismissTap(this@keyboardDismissTapBlock, keyboardController)
}
