/*
 * Wraps the shared password field, adding an optional length limit, one-time auto focus and
 * defaults for nullable inputs. A null label becomes an empty string, and an empty error message
 * becomes null. When no keyboardOptions are passed, isNumberKeyboard picks a numeric password
 * keyboard.
 */
package com.meldalio.tworld.reusables.inputs

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.reusables.appearance.theme.TWThemeWrapper
import com.valsaro.core.designsystem.view.input.basic.TMOPasswordField

@Composable
fun TWPasswordField(
    text: String,
    onChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    maxLength: Int = -1,
    supportingText: String? = null,
    labelContentDescription: String? = null,
    errorMessage: String? = null,
    isSingleLine: Boolean = true,
    isFocused: Boolean = false,
    isEnabled: Boolean = true,
    keyboardOptions: KeyboardOptions? = null,
    keyboardActions: KeyboardActions? = null,
    isNumberKeyboard: Boolean = false,
) {
    // Remembered so the requester attached to the modifier stays the same one across
    // recompositions.
    val focusRequester = remember { FocusRequester() }

    if (isFocused) {
        // The constant key stops the effect from restarting on recomposition.
        LaunchedEffect(true) {
            // Request focus when the component is first shown
            focusRequester.requestFocus()
        }
    }

    // Explicit keyboardOptions override isNumberKeyboard entirely. The content description falls
    // back to the label, then to an empty string.
    TMOPasswordField(
        label = label ?: "",
        value = text,
        onValueChange = {
            // A maxLength of -1 means no length limit
            if (maxLength == -1) {
                onChange(it)
            } else {
                // Over-limit edits are dropped, so the shown text stays unchanged: with maxLength
                // 4, typing a fifth character is ignored.
                if (it.length <= maxLength) {
                    onChange(it)
                }
            } },
        modifier = modifier.focusRequester(focusRequester),
        labelContentDescription = labelContentDescription ?: label ?: "",
        enabled = isEnabled,
        supportingText = supportingText,
        errorMessage = if (errorMessage.isNullOrEmpty()) null else errorMessage,
        keyboardOptions = keyboardOptions ?: KeyboardOptions(keyboardType = if (isNumberKeyboard) KeyboardType.NumberPassword else KeyboardType.Unspecified),
        keyboardActions = keyboardActions ?: KeyboardActions()
    )
}

/**
 * Empty text and a no-op callback show the unfocused, empty state.
 */
@Preview
@Composable
private fun TWPasswordFieldAreaPreview() {
    TWThemeWrapper {
        TWPasswordField(text = "", onChange = {})
    }
}
