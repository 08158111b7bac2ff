/*
 * Builds the styling pieces shared by the design system's outlined input fields: a colour set,
 * label and placeholder text, and the helper area under a field. The public colour function treats
 * any non-empty field as active and passes that flag with the error flag to a private builder that
 * picks a theme colour for each slot; disabled slots ignore both flags. Label and Placeholder wrap
 * Text with theme type and colour defaults plus accessibility descriptions. SupportingText stacks
 * an optional error line above optional helper text, skipping each when null or empty.
 */
package com.valsaro.core.designsystem.view.input

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.text.TMOLeadingIconText

object TMOInputFieldDefaults {

    /**
     * A filled field counts as focused here, not by Compose's own focus state: then focused and
     * unfocused slots get the same active colour.
     */
    @Composable
    fun textFieldColors(
        isEmpty: Boolean,
        isError: Boolean,
    ): TextFieldColors = textFieldColorsOf(isError = isError, isFocused = !isEmpty)

    /**
     * Here isFocused means the field holds text, not Compose focus; Compose's own focus still
     * chooses between the focused and unfocused slots. For example, an empty field the user has
     * focused gets border.focused, and when it loses focus it gets border.unfocused, or
     * border.error if isError is set. Error only changes unfocused slots, so a focused field never
     * shows the error border or error icon colour.
     */
    @Composable
    private fun textFieldColorsOf(
        isError: Boolean,
        isFocused: Boolean,
    ): TextFieldColors = OutlinedTextFieldDefaults.colors(
        // input text
        focusedTextColor = if (isFocused) {
            TMOTheme.colorScheme.text.inputActive
        } else {
            TMOTheme.colorScheme.text.input
        },
        unfocusedTextColor = if (isFocused) {
            TMOTheme.colorScheme.text.inputActive
        } else {
            TMOTheme.colorScheme.text.input
        },
        disabledTextColor = TMOTheme.colorScheme.text.inputDisabled,
        // container
        focusedContainerColor = TMOTheme.colorScheme.input.container,
        unfocusedContainerColor = TMOTheme.colorScheme.input.container,
        disabledContainerColor = TMOTheme.colorScheme.input.containerDisabled,
        // cursor
        cursorColor = TMOTheme.colorScheme.input.cursor,
        // border
        focusedBorderColor = if (isFocused) {
            TMOTheme.colorScheme.border.active
        } else {
            TMOTheme.colorScheme.border.focused
        },
        unfocusedBorderColor = if (isFocused) {
            TMOTheme.colorScheme.border.active
        } else if (isError) {
            TMOTheme.colorScheme.border.error
        } else {
            TMOTheme.colorScheme.border.unfocused
        },
        disabledBorderColor = TMOTheme.colorScheme.border.disabled,
        // leading icon
        focusedLeadingIconColor = if (isFocused) {
            TMOTheme.colorScheme.input.iconActive
        } else {
            TMOTheme.colorScheme.input.iconFocused
        },
        unfocusedLeadingIconColor = if (isError) {
            TMOTheme.colorScheme.input.iconError
        } else if (isFocused) {
            TMOTheme.colorScheme.input.iconActive
        } else {
            TMOTheme.colorScheme.input.icon
        },
        disabledLeadingIconColor = TMOTheme.colorScheme.input.iconDisabled,
        // trailing icon
        focusedTrailingIconColor = if (isFocused) {
            TMOTheme.colorScheme.input.iconActive
        } else {
            TMOTheme.colorScheme.input.iconFocused
        },
        unfocusedTrailingIconColor = if (isError) {
            TMOTheme.colorScheme.input.iconError
        } else if (isFocused) {
            TMOTheme.colorScheme.input.iconActive
        } else {
            TMOTheme.colorScheme.input.icon
        },
        disabledTrailingIconColor = TMOTheme.colorScheme.input.iconDisabled,
        // label
        focusedLabelColor = TMOTheme.colorScheme.text.primary,
        unfocusedLabelColor = if (isError) {
            TMOTheme.colorScheme.text.secondary
        } else {
            TMOTheme.colorScheme.text.primary
        },
        disabledLabelColor = TMOTheme.colorScheme.text.disabled,
    )

    @Composable
    fun Label(
        text: String,
        modifier: Modifier = Modifier,
        style: TextStyle = TMOTheme.typeScheme.field,
        contentDescription: String? = null,
    ) {
        Text(
            text = text,
            modifier = modifier.semantics {
                // With a null description the block sets nothing, so the semantics come from the
                // text alone.
                contentDescription?.let { this.contentDescription = it }
            },
            style = style,
        )
    }

    @Composable
    fun Placeholder(
        text: String,
        modifier: Modifier = Modifier,
        style: TextStyle = TMOTheme.typeScheme.field,
        color: Color = TMOTheme.colorScheme.text.secondary,
    ) {
        // Density is read here only for the font scale used by the top padding below.
        val localDensity = LocalDensity.current
        // The top offset is 2dp at a font scale of 1 or less and 0dp above it, so a scale of 1.3
        // gives 0dp. The placeholder text is always set as its own content description.
        Text(
            text = text,
            modifier = modifier
                .scrollable(rememberScrollState(), Orientation.Vertical)
                .padding(top = if (localDensity.fontScale > 1f) 0.dp else 2.dp)
                .semantics { contentDescription = text },
            style = style,
            color = color,
        )
    }

    /**
     * The column is empty when both strings are null or empty; when both are present the error
     * line comes first, then the helper text, separated by itemGap.
     */
    @Composable
    internal fun SupportingText(
        supportingText: String?,
        errorMessage: String?,
        modifier: Modifier = Modifier,
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(TMOTheme.spacingScheme.itemGap),
            horizontalAlignment = Alignment.Start,
        ) {
            if (!errorMessage.isNullOrEmpty()) {
                // Clearing the semantics removes the error line and its icon from the
                // accessibility tree.
                Box(
                    modifier = Modifier.clearAndSetSemantics {}
                ) {
                    val leadingPadding = TMOTheme.spacingScheme.iconGap
                    // Measures 16dp wider than allowed and shifts the content left by that amount
                    val errorModifier = Modifier.layout { measurable, constraints ->
                        val width = 16.dp.roundToPx()
                        // The child may grow 16dp past the parent's limit while the reported width
                        // shrinks by the same amount. At density 3, 16dp is 48px: with maxWidth
                        // 300px the child can measure 348px, reports 300px and is placed at x =
                        // -48, so its first 48px sit left of the box.
                        val placeable = measurable.measure(
                            constraints.copy(
                                minWidth = 0,
                                maxWidth = constraints.maxWidth + width,
                            )
                        )
                        layout(placeable.width - width, placeable.height) {
                            placeable.place(-width, 0)
                        }
                    }
                    // The icon box is 12dp tall and iconGap plus 12dp wide, so the gap between
                    // icon and text is part of the icon's size.
                    TMOLeadingIconText(
                        text = errorMessage,
                        icon = leadingIconTextLambda,
                        iconSize = DpSize(
                            width = leadingPadding + 12.dp,
                            height = 12.dp
                        ),
                        modifier = errorModifier,
                        color = TMOTheme.colorScheme.text.error,
                        style = TMOTheme.typeScheme.supporting,
                    )
                }
            }

            if (!supportingText.isNullOrEmpty()) {
                // The helper text uses the supporting colour, so it stays visible below the error
                // line.
                Text(
                    text = supportingText,
                    style = TMOTheme.typeScheme.supporting,
                    color = TMOTheme.colorScheme.text.supporting,
                )
            }
        }
    }
}
