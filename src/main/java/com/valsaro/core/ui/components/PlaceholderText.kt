/*
 * Shows the placeholder in the field's colour, font, line height and alignment. Its font size is
 * read from the autoFontSize state. Every layout result goes to updateFontSize, so a callback can
 * lower that state, and the text is then drawn again at the smaller size.
 */
package com.valsaro.core.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.TextUnit

@Composable
internal fun PlaceholderText(
    placeHolderText: String,
    textField: OutlineTextFieldText,
    maxLines: Int,
    updateFontSize: (TextLayoutResult) -> Unit,
    autoFontSize: MutableState<TextUnit>,
) {
    // An empty placeholder draws nothing, so there is no layout and updateFontSize is never
    // called.
    if (placeHolderText.isNotEmpty()) {
        Text(
            modifier = Modifier
                .fillMaxWidth(1f)
                .clearAndSetSemantics(PlaceholderSemantics),
            text = placeHolderText,
            color = textField.color,
            fontFamily = textField.fontStyle.fontFamily,
            fontWeight = textField.fontStyle.fontWeight,
            fontStyle = textField.fontStyle.fontStyle,
            textAlign = textField.textAlign,
            fontSize = autoFontSize.value,
            lineHeight = textField.lineHeight,
            maxLines = maxLines,
            onTextLayout = updateFontSize,
        )
    }
}
