/*
 * Draws the outlined border of a text field as a composable function object: the constructor
 * captures the enabled, error, interaction, color and shape values, and invoking it hands them
 * unchanged to TextFieldDefaults.BorderBox.
 */
package com.valsaro.core.ui.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape

// Outlined style
@OptIn(ExperimentalMaterialApi::class)
internal class OutlinedTextFieldContainer(
    private val enabled: Boolean,
    private val isError: Boolean,
    private val interactionSource: MutableInteractionSource,
    private val colors: TextFieldColors,
    private val shape: Shape
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // OutlinedTextFieldInnerContent builds this from its own values, so the border always
        // tracks the same enabled, error and interaction state as the decoration it outlines.
        TextFieldDefaults.BorderBox(
            enabled = enabled,
            isError = isError,
            interactionSource = interactionSource,
            colors = colors,
            shape = shape
        )
    }
}
