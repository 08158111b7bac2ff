/*
 * Renders one radio-button row inside a radio group: a selectable container holding the circle and
 * label, plus an optional hint line below. TMORadioButton builds one modifier chain around one
 * interaction source. That source is shared by the selectable click handling and the space-key
 * modifier, and its pressed state recolours the circle. TMORadioButtonIcon only draws the circle;
 * all input goes through the row that wraps it.
 */
package com.valsaro.core.designsystem.view.selectable.radiobutton

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.RadioButton
import androidx.compose.material3.ripple
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

import com.valsaro.core.designsystem.extensions.spaceKeyClickModifier
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.selectable.TMOSelectableComponentContent
import com.valsaro.core.designsystem.view.text.TMOLeadingIconText

/**
 * Component to render a radio button.
 *
 * @param label The text to display for the radio button.
 * @param selected Whether the radio button is selected.
 * @param onClick The callback to be called when the button is clicked.
 * @param body Optional text displayed under the radio button label.
 * @param enabled Controls the enabled state of the radio button. When `false`, this radio button will not be selectable and appears disabled.
 */
@Composable
fun TMORadioGroupScope.TMORadioButton(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
    body: String? = null,
    enabled: Boolean = true,
) {
    // Remembered across recompositions so the ripple, the space-key handling and the pressed state
    // all read the same presses.
    val interactionSource = remember { MutableInteractionSource() }
    // True while the row is held down; the icon switches to its pressed colours.
    val isPressed: Boolean by interactionSource.collectIsPressedAsState()
    // Shared by the row padding and the hint's negative offset, which keeps the two equal.
    val verticalPadding = TMOTheme.spacingScheme.selectableVerticalSpacing

    // selectable comes first so its ripple and hit area span the minimum size and padding added
    // after it; the RadioButton role tells accessibility services what the row is.
    val modifier = Modifier
        .selectable(
            selected = selected,
            onClick = { onClick() },
            enabled = enabled,
            role = Role.RadioButton,
            indication = ripple(
                color = TMOTheme.colorScheme.ripple
            ),
            interactionSource = interactionSource
        )
        .minimumInteractiveComponentSize()
        .padding(vertical = verticalPadding)

    TMOSelectableComponentContent(
        modifier = modifier.spaceKeyClickModifier(
            enabled = enabled,
            source = interactionSource,
            onClick = { onClick() }
        )
    ) {
        // The icon slot is iconTextSpacing plus 24 dp wide and 24 dp tall, so a spacing of 8 dp
        // gives a 32 by 24 dp slot that also holds the gap before the label; the label takes the
        // disabled text colour when enabled is false.
        TMOLeadingIconText(
            icon = {
                TMORadioButtonIcon(
                    selected = selected,
                    enabled = enabled,
                    modifier = Modifier.align(alignment = Alignment.Center),
                    isPressed = isPressed
                )
            },
            iconSize = DpSize(width = (TMOTheme.spacingScheme.iconTextSpacing + 24.dp), height = 24.dp),
            text = label,
            color = if (enabled) TMOTheme.colorScheme.text.primary else TMOTheme.colorScheme.text.disabled,
            style = TMOTheme.typeScheme.body
        )
    }

    if (body != null) {
        // offset draws the hint higher by the row's vertical padding without changing the space it
        // takes in layout, so with 8 dp padding it sits 8 dp nearer the label; it lies outside the
        // selectable row, so tapping it selects nothing.
        Text(
            modifier = Modifier
                .padding(
                    start = TMOTheme.spacingScheme.hintStartSpacing,
                    top = TMOTheme.spacingScheme.hintTopSpacing
                )
                .offset(y = -verticalPadding),
            text = body,
            color = TMOTheme.colorScheme.text.secondary,
            style = TMOTheme.typeScheme.bodySmall,
        )
    }
}

/**
 * Draws the circle in design-system colours; isPressed picks the pressed variants, while the
 * disabled colours apply whenever enabled is false.
 */
@Composable
fun TMORadioButtonIcon(
    selected: Boolean,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    isPressed: Boolean = false
) {
    val selectedColor =
        if (isPressed) TMOTheme.colorScheme.selection.fillPressed else TMOTheme.colorScheme.selection.fill
    val unselectedColor =
        if (isPressed) TMOTheme.colorScheme.selection.borderPressed else TMOTheme.colorScheme.selection.border
    val disabledSelectedColor = TMOTheme.colorScheme.selection.fillDisabled
    val disabledUnselectedColor = TMOTheme.colorScheme.selection.borderDisabled

    // onClick is null, so the circle handles no clicks itself and leaves input to the enclosing
    // row.
    RadioButton(
        selected = selected,
        onClick = null,
        modifier = modifier,
        enabled = enabled,
        colors = RadioButtonDefaults.colors(
            selectedColor = selectedColor,
            unselectedColor = unselectedColor,
            disabledSelectedColor = disabledSelectedColor,
            disabledUnselectedColor = disabledUnselectedColor
        )
    )
}
