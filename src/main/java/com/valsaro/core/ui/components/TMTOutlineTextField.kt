/*
 * Builds outlined text inputs on Compose Material. `OutlinedTextField` wraps `BasicTextField` in
 * the outlined decoration box, border and colors. `TMTOutlineTextField` builds its style, colors,
 * accessibility text, length filter and click handling from `OutlineTextFieldBox` and
 * `OutlineTextFieldText`, then passes them to that wrapper. Below the field it can add an error
 * row with icon and message, and a length counter. The field and its placeholder share one
 * remembered font size, which shrinks step by step whenever laid-out text overflows its height on
 * the last allowed line.
 */
package com.valsaro.core.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.valsaro.core.R as TR
import com.valsaro.core.ui.theme.currentDimensions

/**
 * Space added above the field by `OutlinedTextField`, but only when a label is given.
 */
val TopPadding = 8.dp

/**
 * Builds the field from `BasicTextField` with `OutlinedTextFieldDecorationBox`, so label,
 * placeholder, icons and `BorderBox` all follow the same `interactionSource` and `colors` for
 * focus and error states.
 */
@Composable
fun OutlinedTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = LocalTextStyle.current,
    label: @Composable() (() -> Unit)? = null,
    placeholder: @Composable() (() -> Unit)? = null,
    leadingIcon: @Composable() (() -> Unit)? = null,
    trailingIcon: @Composable() (() -> Unit)? = null,
    isError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    interactionSource: MutableInteractionSource =
        remember { MutableInteractionSource() },
    shape: Shape =
        MaterialTheme.shapes.small,
    colors: TextFieldColors = TextFieldDefaults.outlinedTextFieldColors(),
    onTextLayout: (TextLayoutResult) -> Unit = {}
) {
    // A color set in `textStyle` wins; only an unspecified color falls back to the enabled or
    // disabled text color from `colors`.
    val colorState = if (textStyle.color.isSpecified) {
        textStyle.color
    } else colors.textColor(enabled).value
    val mergedTextStyle = textStyle.merge(TextStyle(color = colorState))

    // Because of how the `if` parses, the padding belongs to the `else` branch only. With no label
    // the field gets a bare `Modifier`; with a label it merges child semantics and adds
    // `TopPadding` above.
    val paddingValues = if (label ==null) Modifier else Modifier.semantics(mergeDescendants = true) {}
        .padding(top = TopPadding)

    @OptIn(ExperimentalMaterialApi::class)
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .then(paddingValues)
            .background(colors.backgroundColor(enabled)
            .value, shape),
        enabled = enabled,
        readOnly = readOnly,
        textStyle = mergedTextStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        visualTransformation = visualTransformation,
        onTextLayout = onTextLayout,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(colors.cursorColor(isError).value),
        decorationBox = { innerTextField ->
            TextFieldDefaults.OutlinedTextFieldDecorationBox(
                value = value,
                visualTransformation = visualTransformation,
                innerTextField = innerTextField,
                placeholder = placeholder,
                label = label,
                leadingIcon = leadingIcon,
                trailingIcon = trailingIcon,
                singleLine = singleLine,
                enabled = enabled,
                isError = isError,
                interactionSource = interactionSource,
                colors = colors,
                border = {
                    TextFieldDefaults.BorderBox(enabled, isError, interactionSource, colors, shape)
                }
            )
        }
    )
}

/**
 * Text, error and font values come from `text`, while `box` supplies read-only state, shape and
 * trailing icon. `onValueChange` only receives values that fit `text.maxLength`, and `onClick`
 * runs on each press the field reports.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun TMTOutlineTextField(
    modifier: Modifier = Modifier,
    box: OutlineTextFieldBox = OutlineTextFieldBox(),
    text: OutlineTextFieldText = OutlineTextFieldText(label = "", value = ""),
    weight: FontWeight = text.font.fontWeight,
    textSize: TextUnit = text.font.fontSize,
    maxLines:Int = 1,
    textColor: Color = text.textColor,
    transformation: VisualTransformation = VisualTransformation.None,
    placeholder: String = "",
    showCounter: Boolean? = false,
    onClick: () -> Unit = {},
    onValueChange: (String) -> Unit,
) {

    // A `var` so that a length limit can replace the label as the spoken description; the
    // `semantics` block below reads it at each recomposition.
    var accessibilityDescription = text.label
    val localFocusManager = LocalFocusManager.current
    // Set by `onFocusChanged`; the label uses `weight` only while the field has focus.
    val isFocused = remember { mutableStateOf(false) }
    // Current font size for the field and placeholder, starting at `textSize`. It is remembered
    // without keys, so a later `textSize` change does not reset a size that has already shrunk.
    val borderState = remember {
        mutableStateOf(textSize)
    }
    // Shrinks the font while the laid-out text overflows the allowed lines
    val updateFontSize: (TextLayoutResult) -> Unit = remember(maxLines, borderState) {
        { result ->
            if (result.lineCount >= maxLines && result.didOverflowHeight) {
                // Each overflowing layout cuts the size by a tenth, e.g. 16sp, then 14.4sp, then
                // 12.96sp. The state change triggers recomposition and a new layout, which repeats
                // the check until the text stops overflowing.
                borderState.value = borderState.value * 0.9f
            }
        }
    }

    val textDescription = text.label
    val error = text.error

    Column(modifier = modifier) {

        // With a limit set, the spoken description becomes a formatted string that takes the
        // label, the limit and the label again.
        val maxLength = text.maxLength
        if (maxLength != null) {
            accessibilityDescription = stringResource(
                2132024119,
                textDescription,
                maxLength,
                textDescription
            )
        }

        val textFieldModifier = Modifier
            .fillMaxWidth()
            .then(text.modifier)
            .onKeyEvent {
                // Tab moves focus to the next element, and returning true marks the key event as
                // consumed. Any other key is passed on.
                if (it.key == Key.Tab) {
                    localFocusManager.moveFocus(FocusDirection.Next)
                    true
                } else false
            }
            .semantics {
                // Reads `accessibilityDescription` as it was set in this composition, so it is
                // either the label or the limit text.
                contentDescription = accessibilityDescription
            }
            .onFocusChanged { isFocused.value = it.isFocused }
            .testTag(textDescription)

        // The size comes from `borderState`, not `textSize`, so shrinking from overflow applies to
        // the typed text. In error state the text takes the error color.
        val textStyle = TextStyle(
            color = if (error.isError) error.color else text.textColor,
            fontSize = borderState.value,
            fontWeight = text.font.fontWeight,
            fontStyle = text.font.fontStyle,
            fontFamily = text.font.fontFamily,
            letterSpacing = text.letterSpacing,
            textAlign = text.textAlign
        )

        // Both the focused and unfocused border use the `textColor` parameter, so focus does not
        // change the border. Only `isError` switches the border, cursor and icons to
        // `error.color`.
        val colors = TextFieldDefaults.outlinedTextFieldColors(
            textColor = if (error.isError) error.color else text.textColor,
            cursorColor = if (error.isError) error.color else text.textColor,
            errorCursorColor = error.color,
            focusedBorderColor = textColor,
            unfocusedBorderColor = textColor,
            errorBorderColor = error.color,
            errorLeadingIconColor = error.color,
            errorTrailingIconColor = error.color,
            focusedLabelColor = text.textColor,
            unfocusedLabelColor = text.textColor,
            errorLabelColor = error.color,
            placeholderColor = text.textColor
        )

        // The collector below is started once, so it reads `onClick` through this state to call
        // the latest lambda without restarting.
        val currentOnClick = rememberUpdatedState(onClick)
        // Clicks are not passed to the field directly. Instead every `PressInteraction.Press` on
        // the shared source calls `onClick`, which happens at touch-down and also when the field
        // is read-only.
        val interactionSource = remember { MutableInteractionSource() }.also { interactionSource ->
            LaunchedEffect(interactionSource) {
                interactionSource.interactions.collect {
                    if (it is PressInteraction.Press) {
                        currentOnClick.value()
                    }
                }
            }
        }

        // Only forwards values that stay within the length limit
        val onTextChange: (String) -> Unit = remember(text, onValueChange) {
            { newValue ->
                val limit = text.maxLength
                // A change that would exceed the limit is dropped whole. With a limit of 10,
                // pasting 11 characters forwards nothing, and the field keeps showing
                // `text.value`.
                if (limit == null || newValue.length <= limit) {
                    onValueChange(newValue)
                }
            }
        }

        // `updateFontSize` is passed both here and to the placeholder, so overflow in either one
        // shrinks the shared size. The label keeps the unshrunk `textSize`.
        OutlinedTextField(
            value = text.value,
            onValueChange = onTextChange,
            modifier = textFieldModifier,
            enabled = text.enabled,
            readOnly = box.readOnly,
            textStyle = textStyle,
            label = {
                Text(
                    text = text.label,
                    fontWeight = if (isFocused.value) weight else text.font.fontWeight,
                    fontSize = textSize
                )
            },
            placeholder = {
                Text(
                    text = placeholder,
                    fontSize = borderState.value,
                    textAlign = text.textAlign,
                    maxLines = maxLines,
                    onTextLayout = updateFontSize
                )
            },
            leadingIcon = null,
            trailingIcon = box.trailingIcon,
            isError = error.isError,
            visualTransformation = transformation,
            keyboardOptions = text.keyboardOptions,
            keyboardActions = text.keyboardActions,
            singleLine = false,
            maxLines = maxLines,
            interactionSource = interactionSource,
            shape = box.shape,
            colors = colors,
            onTextLayout = updateFontSize
        )

        // The error icon has no content description, and the message replaces its own semantics
        // with the message text. The row merges that text for accessibility services to read.
        if(error.isError) {
                // Shown only while `error.isError`. It adds a gap of
                // `currentDimensions().spacing`, then a full-width row with the icon and message.
                Spacer(modifier = Modifier.height(currentDimensions().spacing))
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .semantics(mergeDescendants = true) {}, verticalAlignment = Alignment.CenterVertically) {
                    // Drawn from the `error.icon` resource and tinted with `error.color`; its null
                    // description leaves the message as the only spoken part.
                    Icon(
                        painter = painterResource(error.icon),
                        contentDescription = null,
                        modifier = Modifier
                            .size(currentDimensions().iconSize),
                        tint = error.color
                    )
                    Spacer(modifier = Modifier.width(currentDimensions().spacing))
                    Text(
                        text = error.message,
                        color = error.color,
                        fontSize = error.font.fontSize,
                        fontWeight = error.font.fontWeight,
                        fontStyle = error.font.fontStyle,
                        fontFamily = error.font.fontFamily,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clearAndSetSemantics {
                                contentDescription = error.message
                        }
                    )
            }
        }

        // The counter text reads current length, limit and label, e.g. 7 of 20 for a given label,
        // and is built on each recomposition as the value changes.
        if (maxLength != null) {
            val description = stringResource(
                TR.string.tmt_counter_text,
                text.value.length,
                maxLength,
                textDescription
            )

            val isVisible = showCounter!=true || maxLength - text.value.length <= 5

            // This gap sits outside `AnimatedVisibility`, so it stays in the layout even while the
            // counter is hidden.
            Spacer(modifier = Modifier.height(currentDimensions().spacing))
            // The counter animates in and out when `isVisible` changes instead of appearing or
            // vanishing at once.
            AnimatedVisibility(visible = isVisible) {
                Text(
                    text = description,
                    color = text.textColor,
                    )
            }
        }

    }
}
