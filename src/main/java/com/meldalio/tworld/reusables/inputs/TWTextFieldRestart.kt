/*
 * Captures a complete set of text-field settings at construction and, when invoked from a
 * composable, passes every one of them unchanged to TWTextField. It adds no state or logic of its
 * own, so each call renders with exactly the values given to the constructor.
 */
package com.meldalio.tworld.reusables.inputs

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

/**
 * Null lambdas for the error text, leading icon and trailing icon are passed through as null
 * rather than replaced with defaults.
 */
internal class TWTextFieldRestart(
    private val modifier: Modifier,
    private val text: String,
    private val textStyle: TextStyle,
    private val onChange: (String) -> Unit,
    private val label: String,
    private val maxLength: Int,
    private val isSingleLine: Boolean,
    private val isFocused: Boolean,
    private val interactionSource: MutableInteractionSource,
    private val isDisabled: Boolean,
    private val textFieldColors: TextFieldColors,
    private val keyboardOptions: KeyboardOptions,
    private val keyboardActions: KeyboardActions,
    private val errorText: @Composable (() -> Unit)?,
    private val leadingIcon: @Composable (() -> Unit)?,
    private val enabled: Boolean,
    private val labelLayoutId: String,
    private val textLayoutId: String,
    private val trailingIcon: @Composable (() -> Unit)?,

    ) {
    @Composable
    operator fun invoke() {
        // The keyboard settings are passed under the names options and actions, and isDisabled and
        // enabled are both forwarded as given, with no reconciling between them.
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
            errorText = errorText,
            leadingIcon = leadingIcon,
            enabled = enabled,
            labelLayoutId = labelLayoutId,
            textLayoutId = textLayoutId,
            trailingIcon = trailingIcon
        )
    }
}
