/*
 * Renders a labeled on/off control in which the whole row receives clicks, key presses and
 * accessibility actions, while the switch only draws the current state. TMOToggle remembers one
 * MutableInteractionSource and shares it with the row's toggleable, the space-key handler and
 * TMOToggleSwitch, so a press anywhere on the row recolors the switch track through the collected
 * pressed state. TMOToggleSwitch maps checked, enabled and pressed to theme colors and puts
 * ToggleIcon in the thumb. The caller owns the checked value: the control never stores it and only
 * reports the requested new value through onCheckedChange, as the previews do with remembered
 * state.
 */
package com.valsaro.core.designsystem.view.toggle

import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.tooling.preview.PreviewFontScale
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.valsaro.core.designsystem.extensions.spaceKeyClickModifier
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewStyleProvider
import com.valsaro.core.designsystem.preview.PreviewTheme
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * checked is read as given on every recomposition, so the caller must write the value passed to
 * onCheckedChange back into its own state or the switch will not move.
 */
@Composable
fun TMOToggle(
    label: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // Remembered so the same source lives across recompositions; if it were rebuilt each time, an
    // ongoing press would be lost and the switch would stop showing it.
    val interactionSource = remember { MutableInteractionSource() }
    // Kept as State and read through value inside the Row, so each press start or end recomposes
    // the switch with the pressed or unpressed track colors.
    val active = interactionSource.collectIsPressedAsState()

    // indication is null, so the row draws no ripple; the only press feedback is the switch's
    // pressed track color. The space-key handler gets the same enabled flag and source, and its
    // onClick sends the negated current value, the same value toggleable would send.
    // mergeDescendants folds the label and the switch into one accessibility node with the Switch
    // role.
    Row(
        modifier =
            modifier
                .toggleable(
                    value = checked,
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = enabled,
                    role = Role.Switch,
                    onValueChange = onCheckedChange,
                )
                .spaceKeyClickModifier(
                    enabled = enabled,
                    source = interactionSource,
                    onClick = {
                        onCheckedChange(!checked)
                    },
                )
                .semantics(mergeDescendants = true) {},
        horizontalArrangement = Arrangement.spacedBy(space = TMOTheme.spacingScheme.itemSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1 with fill makes the label take all width left after the switch, so a long label
        // wraps onto more lines instead of squeezing the switch.
        Text(
            text = label,
            color = TMOTheme.colorScheme.text.primary,
            style = TMOTheme.typeScheme.label,
            modifier = Modifier.weight(weight = 1.0f, fill = true),
        )

        // The row handles the clicks; the switch only mirrors the state.
        TMOToggleSwitch(
            checked = checked,
            null,
            enabled = enabled,
            isPressed = active.value,
            interactionSource = interactionSource,
        )
    }
}

/**
 * Passing a null onCheckedChange, as TMOToggle does, leaves the Material Switch without its own
 * click handling, so input must come from an enclosing element.
 */
@Composable
fun TMOToggleSwitch(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    enabled: Boolean,
    isPressed: Boolean,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    // Pressed only changes the enabled colors. Example: checked, enabled and pressed gives
    // toggleTrackCheckedPressed for both track and icon; the disabled entries never read
    // isPressed. Icon colors equal the track colors, so the thumb glyph takes the track's color,
    // and every border is Unspecified.
    val defaultColors = SwitchDefaults.colors(
        checkedThumbColor = TMOTheme.colorScheme.component.toggleThumb,
        checkedTrackColor = if (isPressed) TMOTheme.colorScheme.component.toggleTrackCheckedPressed else TMOTheme.colorScheme.component.toggleTrackChecked,
        checkedBorderColor = Color.Unspecified,
        checkedIconColor = if (isPressed) TMOTheme.colorScheme.component.toggleTrackCheckedPressed else TMOTheme.colorScheme.component.toggleTrackChecked,
        uncheckedThumbColor = TMOTheme.colorScheme.component.toggleThumb,
        uncheckedTrackColor = if (isPressed) TMOTheme.colorScheme.component.toggleTrackUncheckedPressed else TMOTheme.colorScheme.component.toggleTrackUnchecked,
        uncheckedBorderColor = Color.Unspecified,
        uncheckedIconColor = if (isPressed) TMOTheme.colorScheme.component.toggleTrackUncheckedPressed else TMOTheme.colorScheme.component.toggleTrackUnchecked,
        disabledCheckedThumbColor = TMOTheme.colorScheme.component.toggleThumbDisabled,
        disabledCheckedTrackColor = TMOTheme.colorScheme.component.toggleTrackCheckedDisabled,
        disabledCheckedBorderColor = Color.Unspecified,
        disabledCheckedIconColor = TMOTheme.colorScheme.component.toggleTrackCheckedDisabled,
        disabledUncheckedThumbColor = TMOTheme.colorScheme.component.toggleThumbDisabled,
        disabledUncheckedTrackColor = TMOTheme.colorScheme.component.toggleTrackUncheckedDisabled,
        disabledUncheckedBorderColor = Color.Unspecified,
        disabledUncheckedIconColor = TMOTheme.colorScheme.component.toggleTrackUncheckedDisabled,
    )
    // The shared interactionSource lets the Switch's own pressed-state visuals follow presses made
    // on the row, not only on the switch.
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        enabled = enabled,
        colors = defaultColors,
        thumbContent = {
            ToggleIcon(checked)
        },
        interactionSource = interactionSource,
    )
}

@Composable
fun ToggleIcon(checked: Boolean) {
    // Checked shows CHECKMARK; unchecked shows CLOSE_OUTLINED.
    val painterResource = if (checked) iconPainter(icon = TMOIcon.CHECKMARK) else iconPainter(icon = TMOIcon.CLOSE_OUTLINED)
    // A null description plus clearAndSetSemantics keeps the glyph out of the accessibility tree,
    // since the merged row already reports the on/off state.
    Icon(
        painter = painterResource,
        contentDescription = null,
        modifier = Modifier.size(TMOTheme.spacingScheme.iconSize).clearAndSetSemantics { },
    )
}

/**
 * Shows five toggles in one theme: two enabled, two disabled (one on, one off) and one with a long
 * label that must wrap beside the switch.
 */
@PreviewLightDark
@Composable
fun TogglePreview1(
    @PreviewParameter(PreviewStyleProvider::class) style: PreviewStyle,
) {
    // Each toggle has its own remembered state so it can be flipped on its own in interactive
    // preview mode.
    var checkedState1 by remember { mutableStateOf(true) }
    var checkedState2 by remember { mutableStateOf(false) }
    var checkedState3 by remember { mutableStateOf(true) }
    var checkedState4 by remember { mutableStateOf(false) }
    var checkedState5 by remember { mutableStateOf(true) }
    PreviewTheme(style = style) {
        TMOToggle(
            "Internet Sharing",
            checked = checkedState1,
            onCheckedChange = { checkedState1 = it },
            modifier = Modifier.fillMaxWidth(),
        )

        TMOToggle(
            "Content Sharing",
            checked = checkedState2,
            onCheckedChange = { checkedState2 = it },
            modifier = Modifier.fillMaxWidth(),
        )

        // Disabled while on, which exercises the disabled checked thumb and track colors.
        TMOToggle(
            "Bluetooth Sharing",
            checked = checkedState3,
            onCheckedChange = { checkedState3 = it },
            enabled = false,
            modifier = Modifier.fillMaxWidth(),
        )

        // Disabled while off, which exercises the disabled unchecked colors.
        TMOToggle(
            "Location Sharing",
            checked = checkedState4,
            onCheckedChange = { checkedState4 = it },
            enabled = false,
            modifier = Modifier.fillMaxWidth(),
        )

        // The label runs over several lines, which checks that the weighted Text wraps while the
        // switch stays vertically centered.
        TMOToggle(
            "Add MAXUp data for $15/month: With MAXUp data, you get to enjoy 40GB Hotspot Data, Unlimited Premium Data and much more.",
            checked = checkedState5,
            onCheckedChange = { checkedState5 = it },
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
    /**
     * Places a disabled toggle in a card, with a description text below it limited to 80% of the
     * card width.
     */
    @PreviewLightDark
    @Composable
    fun TogglePreview5(
        @PreviewParameter(PreviewStyleProvider::class) style: PreviewStyle,
    ) {
        var checkedState by remember { mutableStateOf(true) }
        PreviewTheme(style = style) {
            // The card pads only vertically; horizontal insets come from the toggle and text
            // modifiers, so they line up with each other.
            Card(
                colors = CardDefaults.cardColors(containerColor = TMOTheme.colorScheme.component.cardBackground),
                modifier = Modifier
                    .padding(vertical = TMOTheme.spacingScheme.contentPadding),
            ) {
                // Padding comes before fillMaxWidth, so the filled width is measured inside the
                // start and end padding.
                TMOToggle(
                    label = "Add MAXUp data for $15/month",
                    checked = checkedState,
                    onCheckedChange = { checkedState = it },
                    modifier = Modifier
                        .padding(start = TMOTheme.spacingScheme.contentPadding, top = TMOTheme.spacingScheme.contentPadding, end = TMOTheme.spacingScheme.contentPadding)
                        .fillMaxWidth(),
                    enabled = false,
                )
                Text(
                    modifier = Modifier
                        .fillMaxWidth(0.8f)
                        .padding(TMOTheme.spacingScheme.contentPadding),
                    text = "With MAXUp data, you get to enjoy 40GB Hotspot Data, Unlimited Premium Data and much more.",
                    color = TMOTheme.colorScheme.text.primary,
                    style = TMOTheme.typeScheme.body,
                )
            }
        }
    }

    /**
     * Same card layout with an enabled toggle, checked across font scales to see the label and
     * description grow next to the fixed-size switch.
     */
    @PreviewFontScale
    @Composable
    fun TogglePreview6(
        @PreviewParameter(PreviewStyleProvider::class) style: PreviewStyle,
    ) {
        var checkedState by remember { mutableStateOf(true) }
        PreviewTheme(style = style) {
            Card(
                colors = CardDefaults.cardColors(containerColor = TMOTheme.colorScheme.component.cardBackground),
                modifier = Modifier
                    .padding(vertical = TMOTheme.spacingScheme.contentPadding),
            ) {
               // No bottom padding here, because the Text below adds its own padding on every
               // side.
               TMOToggle(
                    label = "Add MAXUp data for $15/month",
                    checked = checkedState,
                    onCheckedChange = { checkedState = it },
                    modifier = Modifier
                        .padding(start = TMOTheme.spacingScheme.contentPadding, top = TMOTheme.spacingScheme.contentPadding, end = TMOTheme.spacingScheme.contentPadding)
                        .fillMaxWidth(),
                )
                Text(
                    modifier = Modifier
                        .fillMaxWidth(0.8f)
                        .padding(TMOTheme.spacingScheme.contentPadding),
                    text = "With MAXUp data, you get to enjoy 40GB Hotspot Data, Unlimited Premium Data and much more.",
                    color = TMOTheme.colorScheme.text.primary,
                    style = TMOTheme.typeScheme.body,
                )
            }
        }
    }
