package com.valsaro.core.designsystem.view.input.textarea

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Text area field composable.
 *
 * A text field is a user interface component that displays a text input area and a label.
 *
 * [TMOTextArea] is meant for user input that wraps across multiple lines.
 *
 * @param label The text field's label
 * @param value The text field's value
 * @param placeholderText The text shown while the text field is empty and not focused
 * @param onValueChange Allows to set the text field's value, consumers want to use the input value
 * @param modifier Allows to set a custom modifier for this component
 * @param readOnly Enables/disables the readOnly mode of this component
 * @param enabled Enables/disables this component
 * @param supportingText The text field's supporting text
 * @param errorMessage Error message shown as supporting text
 * @param labelContentDescription Optional content description for the label
 * @param keyboardOptions Software keyboard options containing configuration such as [KeyboardType]
 * and [ImeAction]
 * @param keyboardActions Callbacks for actions performed by the soft keyboard
 * @param visualTransformation The visual transformation filter for changing the visual representation
 * of the input. By default, no visual transformation is applied.
 */
@Composable
fun TMOTextArea(
    label: String,
    value: String,
    placeholderText: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    readOnly: Boolean = false,
    enabled: Boolean = true,
    supportingText: String? = null,
    errorMessage: String? = null,
    labelContentDescription: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions(),
    keyboardActions: KeyboardActions = KeyboardActions(),
    visualTransformation: VisualTransformation = VisualTransformation.None,
) = TMOTextArea(
    value = value,
    placeholderText = placeholderText,
    onValueChange = onValueChange,
    modifier = modifier,
    enabled = enabled,
    readOnly = readOnly,
    supportingText = supportingText,
    errorMessage = errorMessage,
    labelContentDescription = labelContentDescription,
    keyboardOptions = keyboardOptions,
    keyboardActions = keyboardActions,
    visualTransformation = visualTransformation,
    label = label,
    current = -1,
    limit = -1
)
