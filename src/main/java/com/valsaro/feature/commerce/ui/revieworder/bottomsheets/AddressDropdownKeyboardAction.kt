/*
 * Handles a keyboard action by launching a coroutine on the given scope that clears the current
 * focus and then requests focus for the field behind address2Focus.
 */
package com.valsaro.feature.commerce.ui.revieworder.bottomsheets

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AddressDropdownKeyboardAction(
    private val scope: CoroutineScope,
    private val focusManager: FocusManager,
    private val address2Focus: FocusRequester
) : Function1<KeyboardActionScope, Unit> {
    /**
     * The KeyboardActionScope receiver is not used.
     */
    override fun invoke(receiver: KeyboardActionScope) {
        scope.launch {
            focusManager.clearFocus(false)
            address2Focus.requestFocus()
        }
    }
}
