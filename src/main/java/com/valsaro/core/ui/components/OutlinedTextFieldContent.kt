/*
 * Draws the field's display text in one of two styles. The text floats while the field is focused
 * or its value is non-empty. Floated text uses the given weight and size, aligns to the start and
 * keeps its natural width. Unfloated text fills the width, leaves end padding and uses the field's
 * own font size, weight and alignment. Its semantics are replaced through TextFieldSemantics.
 */
package com.valsaro.core.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import com.valsaro.core.ui.theme.currentDimensions

@Composable
internal fun OutlinedTextFieldContent(
    textField: OutlineTextFieldText,
    fontWeight: FontWeight,
    fontSize: TextUnit,
    focused: MutableState<Boolean>,
) {
    val value = textField.value
    // The check uses the raw value, not displayText. For example, an unfocused field with value ""
    // stays unfloated, and typing "a" floats it even without focus.
    val isFloated = focused.value || value.isNotEmpty()
    Text(
        modifier = Modifier
            .clearAndSetSemantics(TextFieldSemantics)
            .then(
                if (isFloated) {
                    Modifier
                } else {
                    // Not floated: fill the width and reserve space at the end.
                    Modifier
                        .fillMaxWidth()
                        .padding(end = currentDimensions.textFieldEndPadding)
                },
            ),
        text = textField.displayText,
        fontSize = if (isFloated) fontSize else textField.fontStyle.fontSize,
        fontFamily = textField.fontStyle.fontFamily,
        fontStyle = textField.fontStyle.fontStyle,
        fontWeight = if (isFloated) fontWeight else textField.fontStyle.fontWeight,
        textAlign = if (isFloated) TextAlign.Start else textField.textAlign,
    )
}
