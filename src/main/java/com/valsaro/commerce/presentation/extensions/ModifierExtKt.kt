@file:JvmName("ModifierExtKt")

package com.valsaro.commerce.presentation.extensions

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.composed
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalAutofill
import androidx.compose.ui.platform.LocalAutofillTree

/**
 * An extension to implement autofill through the Modifier system.
 *
 * @param autofillTypes The [AutofillType]s to be registered for this composable.
 * @param onFill Lambda to be called when the autofill service tries to autofill the composable.
 */
@OptIn(ExperimentalComposeUiApi::class)
fun Modifier.autofill(
    autofillTypes: List<AutofillType>,
    onFill: ((String) -> Unit)
) = composed(
    factory = {
        val autofill = LocalAutofill.current
        val autofillNode = AutofillNode(autofillTypes = autofillTypes, onFill = onFill)
        LocalAutofillTree.current += autofillNode
        this
            .onGloballyPositioned {
                // The bounds are updated on every layout pass, so the request uses the field's
                // current position.
                autofillNode.boundingBox = it.boundsInWindow()
            }
            .onFocusChanged {
                // If no autofill service is available, focus changes do nothing here.
                autofill?.run {
                    if (it.isFocused) {
                        // Before the first layout the box is still null, so focus then cancels
                        // instead of requesting.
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
    },
)
