package com.valsaro.prospectexperience.presentation.extensions

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.onFocusChanged

/**
 * Adds a modifier to control the text field focus behavior. The validation runs when the field loses focus,
 * but only if the field has received focus at least once before.
 */
fun Modifier.onFocusLoss(validateField: () -> Unit) = composed {
    // rememberSaveable keeps the flag across recomposition and configuration changes, so
    // validation still runs after rotation.
    val hasEverReceivedFocus = rememberSaveable { mutableStateOf(false) }
    this.onFocusChanged { focusState ->
        if (!focusState.isFocused) {
            // Skips the unfocused callback fired on first composition, before the user ever
            // entered the field.
            if (hasEverReceivedFocus.value) {
                validateField()
            }
        } else {
            hasEverReceivedFocus.value = true
        }
    }
}
