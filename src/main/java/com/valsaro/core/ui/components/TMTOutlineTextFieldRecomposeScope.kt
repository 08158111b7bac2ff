/*
 * Passes every parameter, by the same name and unchanged, to TMTOutlineTextField and returns its
 * result. Nothing is defaulted, checked or transformed here.
 */
package com.valsaro.core.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.TextUnit

/**
 * Null in animateCharacterCount and empty placeholder text are passed on as they are, so
 * TMTOutlineTextField decides how to handle them.
 */
@Composable
internal fun TMTOutlineTextFieldRecomposeScope(
    modifier: Modifier,
    textFieldBox: OutlineTextFieldBox,
    textField: OutlineTextFieldText,
    fontWeight: FontWeight,
    fontSize: TextUnit,
    maxLines: Int,
    borderColor: Color,
    visualTransformation: VisualTransformation,
    placeHolderText: String,
    animateCharacterCount: Boolean?,
    onClick: () -> Unit,
    onValueChange: (String) -> Unit,
) = TMTOutlineTextField(
    modifier = modifier,
    textFieldBox = textFieldBox,
    textField = textField,
    fontWeight = fontWeight,
    fontSize = fontSize,
    maxLines = maxLines,
    borderColor = borderColor,
    visualTransformation = visualTransformation,
    placeHolderText = placeHolderText,
    animateCharacterCount = animateCharacterCount,
    onClick = onClick,
    onValueChange = onValueChange,
)
