/*
 * Wraps the design-system text field as a controlled input that shows `text` and passes each edit
 * to onChange only if it fits within maxLength. A rejected edit never reaches the caller, so the
 * shown value stays as it was. Optional arguments get defaults before they are forwarded.
 */
package com.meldalio.tworld.feature.discoverinterface.reusableui

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.VisualTransformation
import com.valsaro.core.designsystem.view.input.basic.TMOTextField

@Composable
fun TWTextField(

    label: String,
    text: String,
    onChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    maxLength: Int = -1,
    labelContentDescription: String? = null,
    errorMessage: String? = null,
    supportingText: String? = null,
    isEnabled: Boolean = true,
    keyboardOptions: KeyboardOptions? = null,
    keyboardActions: KeyboardActions? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
) {


    // The label doubles as the content description, and an empty error message is passed on as no
    // error.
    TMOTextField(
        modifier = modifier,
        label = label,
        value = text,
        onValueChange = {
            // A maxLength of -1 means the input length is not limited
            if (maxLength == -1) {
                onChange(it)
            } else {
                // An edit longer than maxLength is dropped, not truncated: with maxLength 5,
                // pasting "abcdef" keeps the old text.
                if (it.length <= maxLength) {
                    onChange(it)
                }
            }

        },
        labelContentDescription = labelContentDescription ?: label,
        enabled = isEnabled,
        supportingText = supportingText,
        errorMessage = if (errorMessage.isNullOrEmpty()) null else errorMessage,
        keyboardOptions = keyboardOptions ?: KeyboardOptions(),
        keyboardActions = keyboardActions ?: KeyboardActions(),
        visualTransformation = visualTransformation
    )
}
