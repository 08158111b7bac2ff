/*
 * Compose modifiers for form fields. The first registers an autofill node, keeps its bounds
 * current as the layout changes, and asks for or cancels autofill as focus changes. The second
 * runs a validation callback when a field loses focus.
 */
package com.valsaro.feature.commerce.extensions

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.composed
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalAutofill
import androidx.compose.ui.platform.LocalAutofillTree

fun Modifier.autofill(
    autofillTypes: List<AutofillType>,
    onFill: ((String) -> Unit)
): Modifier = composed {
    val autofill = LocalAutofill.current
    val node = AutofillNode(
        autofillTypes = autofillTypes,
        onFill = onFill
    )
    // Adds the node to the autofill tree that the platform autofill draws from.
    LocalAutofillTree.current += node

    this
        .onGloballyPositioned {
            // Records the bounds in root coordinates on each layout pass, so the focus handler
            // sees a non-null box once the field is laid out.
            node.boundingBox = it.boundsInRoot()
        }
        .onFocusChanged { focusState ->
            autofill?.run {
                if (focusState.isFocused) {
                    // Until layout has set a bounding box, gaining focus cancels autofill rather
                    // than requesting it.
                    if (node.boundingBox != null) {
                        requestAutofillForNode(node)
                    } else {
                        cancelAutofillForNode(node)
                    }
                } else {
                    cancelAutofillForNode(node)
                }
            }
        }
}

// Runs validateField when the field loses focus, but only once it has been focused at least once.
fun Modifier.onFocusLoss(
    validateField: () -> Unit
): Modifier = composed {
    // rememberSaveable keeps this flag across configuration changes, so a field focused before a
    // rotation still validates on its next blur.
    var hasEverReceivedFocus by rememberSaveable { mutableStateOf(false) }
    this.onFocusChanged {
        if (!it.isFocused){
            if (hasEverReceivedFocus){
                validateField()
            }
        }else{
            hasEverReceivedFocus = true
        }
    }
}
