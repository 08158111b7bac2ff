/*
 * Wraps an editable text composable in Material's outlined decoration, with label, placeholder,
 * icons and colors, through TextFieldDefaults.OutlinedTextFieldDecorationBox. Its shape matches a
 * text field decoration box: the caller passes the inner text field, and the decoration box
 * decides where it goes. The value and visualTransformation let the decoration tell whether the
 * field is empty when placing the label and placeholder. The border slot gets an
 * OutlinedTextFieldContainer built from the same enabled, error, interaction source, colors and
 * shape, so the border and the decoration react to one shared state.
 */
package com.valsaro.core.ui.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.input.VisualTransformation

@OptIn(ExperimentalMaterialApi::class)
internal class OutlinedTextFieldInnerContent(
    private val value: String,
    private val enabled: Boolean,
    private val singleLine: Boolean,
    private val visualTransformation: VisualTransformation,
    private val interactionSource: MutableInteractionSource,
    private val isError: Boolean,
    private val label: @Composable() (() -> Unit)?,
    private val placeholder: @Composable() (() -> Unit)?,
    private val leadingIcon: @Composable() (() -> Unit)?,
    private val trailingIcon: @Composable() (() -> Unit)?,
    private val colors: TextFieldColors,
    private val shape: Shape
) : @Composable (@Composable() (() -> Unit)) -> Unit {
    @Composable
    override fun invoke(innerTextField: @Composable() (() -> Unit)) {
        // innerTextField is only placed here, never created, so typing and cursor handling stay
        // with the caller's text field.
        TextFieldDefaults.OutlinedTextFieldDecorationBox(
            value = value,
            innerTextField = innerTextField,
            enabled = enabled,
            singleLine = singleLine,
            visualTransformation = visualTransformation,
            interactionSource = interactionSource,
            isError = isError,
            label = label,
            placeholder = placeholder,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            colors = colors,
            border = OutlinedTextFieldContainer(
                enabled = enabled,
                isError = isError,
                interactionSource = interactionSource,
                colors = colors,
                shape = shape
            )
        )
    }
}
