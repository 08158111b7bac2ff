/*
 * Tap callback that hides the soft keyboard and ignores where the tap landed.
 */
package com.meldalio.tworld.scamshield.ui.deletecalllog

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.SoftwareKeyboardController

class TapKeyboardHideLambda(private val keyboardController: SoftwareKeyboardController?) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        // A null controller makes this call do nothing.
        keyboardController?.hide()
    }

}
