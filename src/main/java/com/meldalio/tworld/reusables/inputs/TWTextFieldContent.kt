/*
 * Forwards a full set of text field settings to TWTextField without changing them, using the
 * overload whose onChange receives a plain String. The function holds no state and adds no logic
 * of its own, so any rule on length, focus or errors is applied by TWTextField.
 */
package com.meldalio.tworld.reusables.inputs

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.VisualTransformation

@Suppress("LongParameterList")
@Composable
private fun TWTextFieldContent(
    label: String,
    text: String,
    onChange: (String) -> Unit,
    modifier: Modifier,
    isFocused: Boolean,
    maxLength: Int,
    labelContentDescription: String,
    errorMessage: String,
    supportingText: String,
    isEnabled: Boolean,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    visualTransformation: VisualTransformation
) {
    // keyboardOptions and keyboardActions are passed under the names options and actions, and the
    // other arguments keep their names.
    TWTextField(
        label = label,
        text = text,
        onChange = onChange,
        modifier = modifier,
        isFocused = isFocused,
        maxLength = maxLength,
        labelContentDescription = labelContentDescription,
        errorMessage = errorMessage,
        supportingText = supportingText,
        isEnabled = isEnabled,
        options = keyboardOptions,
        actions = keyboardActions,
        visualTransformation = visualTransformation
    )
}
