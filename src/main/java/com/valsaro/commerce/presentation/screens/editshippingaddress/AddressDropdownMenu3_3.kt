/*
 * A keyboard action handler that launches a coroutine in the given scope to clear focus, with
 * force set to false so that a component which has captured focus keeps it.
 */
package com.valsaro.commerce.presentation.screens.editshippingaddress

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AddressDropdownMenu3_3(private val scope : CoroutineScope, private val focusManager: FocusManager) : (KeyboardActionScope) -> Unit {
    override fun invoke(receiver: KeyboardActionScope) {
        scope.launch { focusManager.clearFocus(false) }
    }
}
