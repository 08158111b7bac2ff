/*
 * Handles the first address field's keyboard action by launching a coroutine that moves focus on
 * to the second address field.
 */
package com.valsaro.feature.commerce.ui.revieworder.bottomsheets

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AddressDropdownMenuImeAction(
    private val scope: CoroutineScope,
    private val focusManager: FocusManager,
    private val address2Focus: FocusRequester
) : (KeyboardActionScope) -> Unit {
    override fun invoke(keyboardActionScope: KeyboardActionScope) {
        scope.launch {
            // Clearing the current focus first, without forcing it, lets the next request move
            // focus to the second address field.
            focusManager.clearFocus(false)
            address2Focus.requestFocus()
        }
    }
}
