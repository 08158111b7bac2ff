/*
 * Builds a text area from fixed settings: Content wraps the caller's onChange in a length-checking
 * TWTextAreaOnChangeLambda and passes it, along with the current text and display options, to
 * TMOTextArea. The shown text always comes from the caller, so a rejected edit just leaves the
 * field as it was.
 */
package com.meldalio.tworld.reusables.inputs

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.VisualTransformation
import com.valsaro.core.designsystem.view.input.textarea.TMOTextArea

internal class TWTextAreaContent(
    private val label: String,
    private val text: String,
    private val placeholderText: String,
    private val onChange: (String) -> Unit,
    private val modifier: Modifier = Modifier,
    private val maxLength: Int = -1,
    private val readOnly: Boolean,
    private val labelContentDescription: String? = null,
    private val errorMessage: String? = null,
    private val isEnabled: Boolean = true,
    private val keyboardOptions: KeyboardOptions? = null,
    private val supportingText: String? = null,
    private val keyboardActions: KeyboardActions? = null
) {
    @Composable
    fun Content() {
        // Keyed on maxLength and onChange, so the wrapper is rebuilt only when either changes.
        // With maxLength 5, typing a sixth character gives a 6-character value that is never
        // forwarded.
        val onChangeLambda = remember(maxLength, onChange) {
            TWTextAreaOnChangeLambda(maxLength, onChange)
        }

        // Null keyboard options or actions fall back to default instances, and no visual
        // transformation is applied.
        TMOTextArea(
            label = label,
            value = text,
            placeholder = placeholderText,
            onValueChange = onChangeLambda,
            modifier = modifier,
            readOnly = readOnly,
            enabled = isEnabled,
            supportingText = supportingText,
            errorMessage = errorMessage,
            labelContentDescription = labelContentDescription,
            keyboardOptions = keyboardOptions ?: KeyboardOptions(),
            keyboardActions = keyboardActions ?: KeyboardActions(),
            visualTransformation = VisualTransformation.None
        )
    }
}
