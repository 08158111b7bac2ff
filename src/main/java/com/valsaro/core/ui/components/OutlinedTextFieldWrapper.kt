/*
 * Holds every argument of an OutlinedTextField call and replays them when invoked as a composable
 * with no parameters. Each constructor value goes to OutlinedTextField one for one under the same
 * name, so the wrapper adds no behavior of its own. A call site can build it once and pass it
 * anywhere a @Composable () -> Unit is expected. All fields are fixed at construction, so a new
 * value, callback or style needs a new instance; an old one keeps drawing the text it captured.
 */
package com.valsaro.core.ui.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation

internal class OutlinedTextFieldWrapper(
    private val value: String,
    private val onValueChange: (String) -> Unit,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val readOnly: Boolean,
    private val textStyle: TextStyle,
    private val label: @Composable()(() -> Unit)?,
    private val placeholder: @Composable()(() -> Unit)?,
    private val leadingIcon: @Composable()(() -> Unit)?,
    private val trailingIcon: @Composable()(() -> Unit)?,
    private val isError: Boolean,
    private val visualTransformation: VisualTransformation,
    private val keyboardOptions: KeyboardOptions,
    private val keyboardActions: KeyboardActions,
    private val singleLine: Boolean,
    private val maxLines: Int,
    private val interactionSource: MutableInteractionSource,
    private val shape: Shape,
    private val colors: TextFieldColors,
    private val onTextLayout: (TextLayoutResult) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Callers with no use for layout results can pass OutlinedTextFieldOnTextLayout as
        // onTextLayout, and its empty body discards each result.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier,
            enabled = enabled,
            readOnly = readOnly,
            textStyle = textStyle,
            label = label,
            placeholder = placeholder,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            isError = isError,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = maxLines,
            interactionSource = interactionSource,
            shape = shape,
            colors = colors,
            onTextLayout = onTextLayout
        )
    }
}
