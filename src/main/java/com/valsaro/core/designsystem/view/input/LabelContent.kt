/*
 * Renders the field's label, picking its color from the enabled flag and its text style from focus
 * and content, then passing drawing to TMOInputFieldDefaults.Label.
 */
package com.valsaro.core.designsystem.view.input

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import com.valsaro.core.designsystem.theme.TMOTheme

// Label-related composables
@Composable
internal fun LabelContent(
    enabled: Boolean,
    value: TextFieldValue,
    label: String?,
    contentDescription: String?,
    isInputFocused: State<Boolean>,
) {
    val labelColor =
        if (enabled) TMOTheme.colorScheme.text.textEnabled else TMOTheme.colorScheme.text.textDisabled
    // The focused style stays on after focus leaves if text remains: unfocused with "abc" still
    // gets bodyTextFocused, and only an empty unfocused field gets bodyText.
    val labelTextStyle = if (isInputFocused.value || value.text.isNotEmpty()) {
        TMOTheme.typeScheme.bodyTextFocused
    } else TMOTheme.typeScheme.bodyText

    TMOInputFieldDefaults.Label(
        text = label ?: "",
        modifier = Modifier.inputFieldLabelBackground(labelColor),
        style = labelTextStyle,
        contentDescription = contentDescription
    )
}
