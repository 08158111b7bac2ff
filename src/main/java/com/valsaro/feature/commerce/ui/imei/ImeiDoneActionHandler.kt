/*
 * Handles the keyboard Done action on the IMEI field by clearing focus and then sending
 * OnValidateImeiDataClicked to request validation.
 */
package com.valsaro.feature.commerce.ui.imei

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

class ImeiDoneActionHandler(
    private val focusManager: FocusManager,
    private val onEvent: (IMEIValidationEvent) -> Unit
) : (KeyboardActionScope) -> Unit {

    override fun invoke(scope: KeyboardActionScope) {
        // With force set to false, a focused element may refuse to release focus; validation is
        // requested either way.
        focusManager.clearFocus(false)
        onEvent(IMEIValidationEvent.OnValidateImeiDataClicked)
    }
}
