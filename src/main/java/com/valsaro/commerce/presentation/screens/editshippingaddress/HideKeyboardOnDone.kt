/*
 * Keyboard-action handler that hides the software keyboard; it ignores the action scope, and with
 * a null controller it does nothing.
 */
package com.valsaro.commerce.presentation.screens.editshippingaddress

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

class HideKeyboardOnDone(
    private val keyboardController: SoftwareKeyboardController?
) : (KeyboardActionScope) -> Unit {

    override fun invoke(keyboardActionScope: KeyboardActionScope) {
        keyboardController?.hide()
    }
}
