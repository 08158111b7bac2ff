/*
 * Forwards the TextFieldValue-based text field settings to TWTextField without changing them,
 * holding no state and adding no logic of its own. Here onChange receives a TextFieldValue rather
 * than a String, so callers get the selection along with the text. cursorPosition, both layout ids
 * and the optional trailingIcon are passed on as given.
 */
package com.meldalio.tworld.reusables.inputs

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue

@Suppress("LongParameterList")
@Composable
private fun TWTextFieldWithValueContent(
    modifier: Modifier,
    text: String,
    textStyle: TextStyle,
    onChange: (TextFieldValue) -> Unit,
    label: String,
    maxLength: Int,
    isSingleLine: Boolean,
    isFocused: Boolean,
    interactionSource: MutableInteractionSource,
    isDisabled: Boolean,
    textFieldColors: TextFieldColors,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    enabled: Boolean,
    labelLayoutId: String,
    textLayoutId: String,
    trailingIcon: @Composable (() -> Unit)?,
    cursorPosition: Int
) {
    // keyboardOptions and keyboardActions become options and actions. isDisabled and enabled are
    // both passed on separately and are not reconciled here.
    TWTextField(
        modifier = modifier,
        text = text,
        textStyle = textStyle,
        onChange = onChange,
        label = label,
        maxLength = maxLength,
        isSingleLine = isSingleLine,
        isFocused = isFocused,
        interactionSource = interactionSource,
        isDisabled = isDisabled,
        textFieldColors = textFieldColors,
        options = keyboardOptions,
        actions = keyboardActions,
        enabled = enabled,
        labelLayoutId = labelLayoutId,
        textLayoutId = textLayoutId,
        trailingIcon = trailingIcon,
        cursorPosition = cursorPosition
    )
}
