/*
 * Keyboard action handler for the name field that ignores the action scope it receives and clears
 * focus through the focus manager given at construction.
 */
package com.meldalio.tworld.connect.contacts.ui

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

class ShowContactNameFieldFocusAction(
    private val focusManager: FocusManager
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        focusManager.clearFocus()
    }


}
