/*
 * Provides the design-system text area and two helpers used around input fields. The full
 * TMOTextArea supplies theme text-selection colors through a CompositionLocalProvider and forwards
 * every argument to TMOTextAreaContent. The shorter overload passes -1 for both line limits and
 * calls the full one. CharacterCounter renders a "current/limit" string, and EyebrowLabel draws a
 * label chip whose colors follow highlighted and reports its placed bounds through a callback.
 */
package com.valsaro.core.designsystem.view.input.textarea

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize

import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.input.inputFieldLabelBackground
import com.valsaro.core.designsystem.view.input.themeSelectionColors

val textAreaHeight = 142f

@Composable
fun TMOTextArea(
    label: String,
    value: String,
    minLines: Int,
    maxLines: Int,
    placeholderText: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    isError: Boolean = false,
    enabled: Boolean = true,
    supportingText: String? = null,
    counterText: String? = null,
    errorText: String? = null,
    options: KeyboardOptions = KeyboardOptions.Default,
    actions: KeyboardActions = KeyboardActions.Default,
    transformation: VisualTransformation = VisualTransformation.None
) {
    // The provider scopes the selection colors to this subtree only, so fields elsewhere keep
    // whatever LocalTextSelectionColors their own ancestors supply.
    CompositionLocalProvider(LocalTextSelectionColors provides themeSelectionColors()) {
        // Keyboard actions are passed under the parameter name ime, while the other arguments keep
        // their names.
        TMOTextAreaContent(
            label = label,
            value = value,
            minLines = minLines,
            maxLines = maxLines,
            placeholderText = placeholderText,
            onValueChange = onValueChange,
            modifier = modifier,
            isError = isError,
            enabled = enabled,
            supportingText = supportingText,
            counterText = counterText,
            errorText = errorText,
            options = options,
            ime = actions,
            transformation = transformation
        )
    }
}

/**
 * This overload has no line limits and forwards -1 for both minLines and maxLines, so the
 * resulting height behavior depends on how TMOTextAreaContent treats that value.
 */
@Composable
fun TMOTextArea(
    label: String,
    value: String,
    placeholderText: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    isError: Boolean = false,
    enabled: Boolean = true,
    supportingText: String? = null,
    counterText: String? = null,
    errorText: String? = null,
    options: KeyboardOptions = KeyboardOptions.Default,
    actions: KeyboardActions = KeyboardActions.Default,
    transformation: VisualTransformation = VisualTransformation.None
) = TMOTextArea(
    label = label,
    value = value,
    minLines = -1,
    maxLines = -1,
    placeholderText = placeholderText,
    onValueChange = onValueChange,
    modifier = modifier,
    isError = isError,
    enabled = enabled,
    supportingText = supportingText,
    counterText = counterText,
    errorText = errorText,
    options = options,
    actions = actions,
    transformation = transformation
)

@Composable
fun CharacterCounter(current: Int, limit: Int, modifier: Modifier = Modifier) {
    // The numbers are shown exactly as given, so current 12 and limit 200 yield "12/200". Nothing
    // clamps or compares them, so a count above the limit still displays.
    Text(
        text = "$current/$limit",
        modifier = modifier.padding(top = TMOTheme.spacingScheme.counterTop),
        color = TMOTheme.colorScheme.text.counter,
        style = TMOTheme.typeScheme.label
    )
}

@Composable
fun EyebrowLabel(
    label: String,
    highlighted: Boolean,
    modifier: Modifier = Modifier,
    onTextPlaced: (Rect) -> Unit = {}
) {
    // highlighted switches text and background colors together, so both always come from the same
    // theme state.
    val textColor = if (highlighted) {
        TMOTheme.colorScheme.text.labelHighlighted
    } else {
        TMOTheme.colorScheme.text.label
    }

    val backgroundColor = if (highlighted) {
        TMOTheme.colorScheme.background.labelHighlighted
    } else {
        TMOTheme.colorScheme.background.label
    }

    // Horizontal padding comes before the background in the chain, so the chip background is inset
    // from the outer edges by labelHorizontal. The onPlaced lambda is remembered per onTextPlaced,
    // so the same instance is reused across recompositions until the callback changes.
    Box(
        modifier = modifier
            .padding(horizontal = TMOTheme.spacingScheme.labelHorizontal)
            .inputFieldLabelBackground(backgroundColor, 0.dp, 0.dp)
            .onPlaced(
                remember(onTextPlaced) {
                    { coords: LayoutCoordinates ->
                        val position = coords.parentLayoutCoordinates?.localPositionOf(coords, Offset.Zero) ?: Offset.Zero
                        // Position is measured relative to the parent layout, or the origin when
                        // there is no parent. A chip at (16, 0) sized 60×20 reports Rect(16, 0,
                        // 76, 20).
                        val size = coords.size.toSize()
                        onTextPlaced(Rect(position, size))
                    }
                }
            )
    ) {
        // labelTextHorizontal padding sits inside the background, spacing the text from the chip's
        // edges.
        Text(
            modifier = Modifier.padding(horizontal = TMOTheme.spacingScheme.labelTextHorizontal),
            text = label,
            color = textColor,
            style = TMOTheme.typeScheme.label
        )
    }
}
