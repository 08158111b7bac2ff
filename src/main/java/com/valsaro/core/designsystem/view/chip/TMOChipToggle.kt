/*
 * Draws a chip that the user can toggle on and off, showing a checkmark icon and a focus state,
 * plus three preview composables that render it. The chip keeps no checked value of its own. Both
 * tap and the space key report the inverted value through onCheckedChange, and the caller must
 * store it and recompose with the new checked value. The previews do this with one remembered
 * mutableStateOf flag per chip, shown either alone or inside TMOChipGroup.
 */
package com.valsaro.core.designsystem.view.chip

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.extensions.spaceKeyClickModifier
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * Passes checked straight through as isSelected, so the chip only changes look once the caller
 * feeds the new value back.
 */
@Composable
fun TMOChipToggle(
    label: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    isUnavailable: Boolean = false
) {
    // One remembered source is shared by toggleable and the focus query, so focus gained through
    // toggleable shows up in isFocused across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()
    // toggleable is set up with indication = null, so the press gives no ripple and TMOChipContent
    // draws the focus look. Toggling stays enabled even when isUnavailable is true, because that
    // flag only reaches TMOChipContent. The space-key handler inverts the current value itself;
    // with checked = true, pressing space calls onCheckedChange(false), just as a tap would.
    val mod = modifier
        .toggleable(
            value = checked,
            interactionSource = interactionSource,
            indication = null,
            enabled = true,
            role = Role.Switch,
            onValueChange = onCheckedChange
        )
        .spaceKeyClickModifier(
            enabled = true,
            source = null,
            onClick = { onCheckedChange(!checked) }
        )

    // The CHECKMARK leading icon is fixed for every toggle chip. Selection and availability come
    // from the caller's flags.
    TMOChipContent(
        label = label,
        isSelected = checked,
        isFocused = isFocused,
        modifier = mod,
        isUnavailable = isUnavailable,
        leadingIcon = TMOIcon.CHECKMARK
    )
}

/**
 * Each flag starts at the value its chip should first show, and each lambda writes back into its
 * own flag. The 512GB and 1TB chips start one checked and one unchecked, both marked unavailable.
 */
@Suppress("LongMethod")
@Composable
fun ChipTogglePreview1(style: PreviewStyle) {
    var checkedState1 by remember { mutableStateOf(true) }
    var checkedState2 by remember { mutableStateOf(false) }
    var checkedState3 by remember { mutableStateOf(true) }
    var checkedState4 by remember { mutableStateOf(false) }
    // Zero content padding lets the chips sit flush against the preview edges.
    PreviewTheme(style = style, contentPadding = PaddingValues(0.dp)) {
        TMOChipToggle(
            label = "128GB",
            checked = checkedState1,
            onCheckedChange = { checkedState1 = it }
        )
        TMOChipToggle(
            label = "256GB",
            checked = checkedState2,
            onCheckedChange = { checkedState2 = it }
        )
        TMOChipToggle(
            label = "512GB",
            checked = checkedState3,
            onCheckedChange = { checkedState3 = it },
            isUnavailable = true
        )
        TMOChipToggle(
            label = "1TB",
            checked = checkedState4,
            onCheckedChange = { checkedState4 = it },
            isUnavailable = true
        )
    }
}

/**
 * Both chips are marked unavailable, pairing a one-letter label with a label longer than the chip
 * can fit.
 */
@Composable
fun ChipTogglePreview2(style: PreviewStyle) {
    var checkedState1 by remember { mutableStateOf(true) }
    var checkedState2 by remember { mutableStateOf(false) }
    PreviewTheme(style = style, contentPadding = PaddingValues(0.dp)) {
        TMOChipToggle(
            label = "A",
            checked = checkedState1,
            onCheckedChange = { checkedState1 = it },
            isUnavailable = true
        )
        TMOChipToggle(
            label = "A really long option that is so long that the text doesn't even fit in the chip",
            checked = checkedState2,
            onCheckedChange = { checkedState2 = it },
            isUnavailable = true
        )
    }
}

/**
 * The same storage options as the first preview are placed under a full-width question inside
 * TMOChipGroup, which arranges them.
 */
@Composable
fun ChipTogglePreview3(style: PreviewStyle) {
    var checkedState1 by remember { mutableStateOf(true) }
    var checkedState2 by remember { mutableStateOf(false) }
    var checkedState3 by remember { mutableStateOf(true) }
    var checkedState4 by remember { mutableStateOf(false) }
    var checkedState5 by remember { mutableStateOf(true) }
    PreviewTheme(style = style, contentPadding = PaddingValues(0.dp)) {
        Text(
            text = "How much storage would you like?",
            modifier = Modifier.fillMaxWidth(1f),
            style = TMOTheme.getTypeScheme().body
        )
        // Each chip still keeps its own flag, so the group allows any number of chips to be
        // checked at once.
        TMOChipGroup {
            TMOChipToggle(
                label = "128GB",
                checked = checkedState1,
                onCheckedChange = { checkedState1 = it }
            )
            TMOChipToggle(
                label = "256GB",
                checked = checkedState2,
                onCheckedChange = { checkedState2 = it }
            )
            TMOChipToggle(
                label = "512GB",
                checked = checkedState3,
                onCheckedChange = { checkedState3 = it },
                isUnavailable = true
            )
            TMOChipToggle(
                label = "1TB",
                checked = checkedState4,
                onCheckedChange = { checkedState4 = it },
                isUnavailable = true
            )
            TMOChipToggle(
                label = "2TB",
                checked = checkedState5,
                onCheckedChange = { checkedState5 = it }
            )
        }
    }
}
