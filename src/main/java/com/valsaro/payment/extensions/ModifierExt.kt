/*
 * Adds a Compose modifier that connects a text field to the platform autofill service. During
 * composition it registers a node holding the accepted autofill types and the onFill callback.
 * After layout it records the field's window bounds. On each focus change it requests autofill or
 * cancels it, and it requests only when bounds are already known.
 */
package com.valsaro.payment.extensions

import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.composed
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalAutofill
import androidx.compose.ui.platform.LocalAutofillTree
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned

fun Modifier.autofill(
    autofillTypes: List<AutofillType>,
    onFill: ((String) -> Unit),
): Modifier = composed {
    val autofill = LocalAutofill.current
    val autofillNode = AutofillNode(
        autofillTypes = autofillTypes,
        onFill = onFill,
    )
    // Adding the node to the tree lets the autofill service route filled values to this node's
    // onFill.
    LocalAutofillTree.current += autofillNode

    this
        .onGloballyPositioned {
            // These bounds are read later by the focus handler, so a field that has not been laid
            // out cannot request autofill.
            autofillNode.boundingBox = it.boundsInWindow()
        }
        .onFocusChanged { focusState ->
            autofill?.run {
                if (focusState.isFocused) {
                    // Without bounds the request has no position in the window, so it is
                    // cancelled.
                    if (autofillNode.boundingBox != null) {
                        requestAutofillForNode(autofillNode)
                    } else {
                        cancelAutofillForNode(autofillNode)
                    }
                } else {
                    cancelAutofillForNode(autofillNode)
                }
            }
        }
}
