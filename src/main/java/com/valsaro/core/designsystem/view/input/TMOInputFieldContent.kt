/*
 * Builds a themed outlined text input on top of BasicTextField. The TextFieldValue overload
 * derives error, focus and icon colors from its inputs and passes them, with label, placeholder,
 * icon and supporting slots, to TMOOutlinedTextField. The String overload keeps its own
 * TextFieldValue, so cursor and selection survive while the caller holds only the text, and then
 * delegates to the TextFieldValue overload. TMOOutlinedTextField wraps BasicTextField in
 * Material3's outlined decoration box and container, and takes its cursor and default text colors
 * from TMOTheme. The remaining helpers supply a label background band, default padding and
 * selection colors.
 */
package com.valsaro.core.designsystem.view.input

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * Runs inside a CompositionLocalProvider, so selection handles and highlight inside the field use
 * themeSelectionColors. Error state reaches the inner field only through the semantics modifier
 * and the colors from TMOInputFieldDefaults. The inner field is always given isError = false, so
 * its error text-color branch is never taken on this path.
 */
@Composable
fun TMOInputFieldContent(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    labelContentDescription: String? = null,
    enabled: Boolean = true,
    icon: TMOFieldIcon? = null,
    supportingText: String? = null,
    errorMessage: String? = null,
    placeholderText: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    readOnly: Boolean = false,
    singleLine: Boolean = false,
    textStyle: TextStyle = TMOTheme.typeScheme.inputText,
    paddingValues: PaddingValues = themePaddingValues(),
    trailingIcon: @Composable (() -> Unit)? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) = CompositionLocalProvider(LocalTextSelectionColors provides themeSelectionColors()) {
    // A non-null message, even an empty one, puts the field into error state. The supporting
    // slot treats an empty message as absent.
    val isError = errorMessage != null
    // Focus is read from the same interactionSource that is passed to the inner field, so the icon
    // color and the label follow the BasicTextField's real focus. A caller that passes its own
    // source sees the same focus.
    val focusedState = interactionSource.collectIsFocusedAsState()
    // Disabled takes precedence over focused, and focused over empty or filled.
    val color = when {
        !enabled -> TMOTheme.colorScheme.input.iconDisabled
        focusedState.value -> TMOTheme.colorScheme.input.iconFocused
        // Emptiness is checked on value.text, before visualTransformation is applied. The same
        // check also picks the colors passed at the end of the call.
        value.text.isEmpty() -> TMOTheme.colorScheme.input.iconEmpty
        else -> TMOTheme.colorScheme.input.iconFilled
    }
    // fillMaxWidth comes after the caller's modifier, so a width set earlier in the caller's chain
    // still limits it. The label slot receives the focus State object itself rather than its
    // current value.
    TMOOutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth().semantics(properties = ErrorMessageSemantics(errorMessage)),
        enabled = enabled,
        readOnly = readOnly,
        textStyle = textStyle,
        label = label?.let {
            { LabelContent(enabled, value, it, labelContentDescription, focusedState) }
        },
        placeholder = placeholderText?.let { { PlaceholderContent(it, enabled) } },
        leadingIcon = icon?.let { { IconContent(it, enabled, color) } },
        trailingIcon = trailingIcon?.let { { TrailingIconProvider(color, it) } },
        // The slot exists when either string is non-empty.
        supportingText = if (supportingText.isNullOrEmpty() && errorMessage.isNullOrEmpty()) {
            // With a null slot the decoration box composes no supporting row below the field.
            null
        } else {
            { SupportingTextContent(supportingText, errorMessage) }
        },
        isError = false,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        contentPadding = paddingValues,
        interactionSource = interactionSource,
        colors = TMOInputFieldDefaults.textFieldColors(value.text.isEmpty(), isError)
    )
}

/**
 * The caller owns only the text. Cursor, selection and composition live in local state and are
 * merged with each incoming value.
 */
@Composable
fun TMOInputFieldContent(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    labelContentDescription: String? = null,
    enabled: Boolean = true,
    icon: TMOFieldIcon? = null,
    supportingText: String? = null,
    errorMessage: String? = null,
    placeholderText: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    readOnly: Boolean = false,
    singleLine: Boolean = false,
    paddingValues: PaddingValues = themePaddingValues(),
    trailingIcon: @Composable (() -> Unit)? = null
) {
    // Created once, with no key, so the initial value matters only on the first composition. After
    // that, text comes in through the copy below.
    var input by remember { mutableStateOf(TextFieldValue(value)) }
    // Reset to the caller's text whenever value changes, and overwritten on each edit.
    var output by remember(value) { mutableStateOf(value) }
    // Takes the caller's text but keeps the last selection. TextFieldValue clamps that selection
    // to the new text length.
    val cachedValue = input.copy(value)

    /**
     * Keeps the inner state in sync with the latest text while preserving its selection.
     */
    SideEffect { input = cachedValue }

    // The lambda stores the full edit before reporting the text, so the next composition keeps the
    // new cursor even if the caller rejects the text. Example: the field holds "ab" with the
    // cursor at 2, the user types "5", and the caller keeps "ab". Then cachedValue is "ab" with
    // the selection clamped from 3 to 2.
    TMOInputFieldContent(
        value = cachedValue,
        onValueChange = { newValue ->
            input = newValue
            output = newValue.text
            onValueChange(newValue.text)
        },
        modifier = modifier,
        label = label,
        labelContentDescription = labelContentDescription,
        enabled = enabled,
        icon = icon,
        supportingText = supportingText,
        errorMessage = errorMessage,
        placeholderText = placeholderText,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        visualTransformation = visualTransformation,
        readOnly = readOnly,
        singleLine = singleLine,
        paddingValues = paddingValues,
        trailingIcon = trailingIcon
    )
}

/**
 * Mirrors Material3's outlined text field parameters but builds directly on BasicTextField. The
 * default decorationBox captures the slot and state parameters. If a caller supplies its own
 * decorationBox, label, placeholder, icons and supportingText are ignored unless that box uses
 * them. The one exception is label, which still controls the modifier.
 */
@Composable
fun TMOOutlinedTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = LocalTextStyle.current,
    label: @Composable (() -> Unit)? = null,
    placeholder: @Composable (() -> Unit)? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    prefix: @Composable (() -> Unit)? = null,
    suffix: @Composable (() -> Unit)? = null,
    supportingText: @Composable (() -> Unit)? = null,
    isError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    contentPadding: PaddingValues = themePaddingValues(),
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    shape: Shape = OutlinedTextFieldDefaults.shape,
    colors: TextFieldColors = OutlinedTextFieldDefaults.colors(),
    decorationBox: @Composable ((innerTextField: @Composable () -> Unit) -> Unit) = @Composable { innerTextField ->
        OutlinedTextFieldDefaults.DecorationBox(
            value = value.text,
            innerTextField = innerTextField,
            enabled = enabled,
            singleLine = singleLine,
            visualTransformation = visualTransformation,
            interactionSource = interactionSource,
            isError = isError,
            label = label,
            placeholder = placeholder,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            prefix = prefix,
            suffix = suffix,
            supportingText = supportingText,
            colors = colors,
            contentPadding = contentPadding,
            container = {
                OutlinedTextFieldDefaults.ContainerBox(enabled, isError, interactionSource, colors, shape)
            }
        )
    }
) = BasicTextField(
    value = value,
    onValueChange = onValueChange,
    modifier = modifier
        .let { m ->
            if (label != null) {
                // With a label, the field and its descendants are merged into one semantics node,
                // and extraSmall top padding is added.
                m.semantics(mergeDescendants = true) {}
                    .padding(top = TMOTheme.spacingScheme.extraSmall)
            } else {
                // Without a label, the caller's modifier passes through unchanged.
                m
            }
        }
        .defaultMinSize(minWidth = OutlinedTextFieldDefaults.MinWidth),
    enabled = enabled,
    readOnly = readOnly,
    textStyle = textStyle.merge(
        TextStyle(
            // An explicit text color wins; otherwise it follows the field's state
            color = textStyle.color.takeOrElse {
                // takeOrElse is inline, so these composable calls run in the field's own
                // composition, and only when textStyle.color is unspecified.
                val focused by interactionSource.collectIsFocusedAsState()
                rememberUpdatedState(
                    when {
                        // Disabled wins over error, and error over focus. A disabled field that
                        // has an error shows the disabled color.
                        !enabled -> TMOTheme.colorScheme.text.disabled
                        isError -> TMOTheme.colorScheme.text.error
                        focused -> TMOTheme.colorScheme.text.focused
                        else -> TMOTheme.colorScheme.text.unfocused
                    }
                ).value
            }
        )
    ),
    keyboardOptions = keyboardOptions,
    keyboardActions = keyboardActions,
    singleLine = singleLine,
    maxLines = maxLines,
    minLines = minLines,
    visualTransformation = visualTransformation,
    interactionSource = interactionSource,
    cursorBrush = SolidColor(TMOTheme.colorScheme.accent.primary),
    decorationBox = decorationBox
)

/**
 * Paints a band of the given color behind the element and lets it reach past the element's top and
 * bottom edges.
 */
fun Modifier.inputFieldLabelBackground(color: Color, width: Dp = Dp.Unspecified, offset: Dp = 0.dp) =
    drawBehind {
        // The band starts 1% left of the label offset and runs 2% wider than the label. With
        // offset 100 and width 50, start is 99 and end is 150. Without a width, the band spans
        // the element itself.
        val start = offset.toPx() * 0.99f
        val end = start + ((if (width == Dp.Unspecified) size.width else width.toPx()) * 1.02f)
        // The first rectangle starts 35% of the height above the element. With a height of 20 px,
        // upper is -7, so it spans -7 to 20.
        val upper = -size.height * 0.35f
        // The second rectangle runs 25% of the height past the bottom. With a height of 20 px, it
        // spans 0 to 25.
        val lower = size.height * 0.25f

        // HACK: Draw background over top/bottom borders
        drawRect(
            brush = Brush.horizontalGradient(
                start to Color.Transparent,
                start to color,
                end to color,
                end to Color.Transparent
            ),
            topLeft = Offset(start, upper),
            size = Size(end, size.height - upper)
        )

        // Together with the first rectangle, this covers the element from 35% above it to 25%
        // below it.
        drawRect(
            brush = Brush.horizontalGradient(
                start to Color.Transparent,
                start to color,
                end to color,
                end to Color.Transparent
            ),
            topLeft = Offset(start, 0f),
            size = Size(end, size.height + lower)
        )
    }

/**
 * Default content padding for both field composables: medium at the start and end, small at the
 * top and bottom. It is composable because it reads TMOTheme.
 */
@Composable
fun themePaddingValues() = PaddingValues(
    start = TMOTheme.spacingScheme.medium,
    top = TMOTheme.spacingScheme.small,
    end = TMOTheme.spacingScheme.medium,
    bottom = TMOTheme.spacingScheme.small
)

/**
 * Handles use the accent color, and the selection highlight uses the same color at 40% alpha.
 * TMOInputFieldContent installs these colors through LocalTextSelectionColors.
 */
@Composable
fun themeSelectionColors() = TextSelectionColors(
    handleColor = TMOTheme.colorScheme.accent.primary,
    backgroundColor = TMOTheme.colorScheme.accent.primary.copy(alpha = 0.4f)
)
