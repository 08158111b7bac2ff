package com.valsaro.commerce.presentation.extensions

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged

//This modifier chain extension function calls validateField whenever focus is lost after the field has been focused at least once
fun Modifier.onFocusLoss(validateField: () -> Unit) = composed {
    // Remember flag to track if focus has occurred
    val hasEverReceivedFocus = rememberSaveable { mutableStateOf(false) }

    // Memoized focus change handler
    val onFocusChanged = remember(
        key1 = hasEverReceivedFocus,
        key2 = validateField
    ) {
        { focusState: FocusState ->
            if (!focusState.isFocused) {
                // Compose also reports unfocused before the user ever enters the field; this check
                // keeps that from validating. The flag is saveable, so it survives recreation.
                if (hasEverReceivedFocus.value) {
                    validateField()
                }
            } else {
                // We received focus, so we update the flag to true.
                hasEverReceivedFocus.value = true
            }
        }
    }

    // Handler is rebuilt only when validateField changes, so a new lambda each recomposition
    // rebuilds it.
    this.onFocusChanged(onFocusChanged = onFocusChanged)
}
