/*
 * Provides a radio-style chip that can only be used inside a TMOChipRadioGroupScope, plus previews
 * that show groups of these chips. TMOChipRadio builds a modifier that reports toggles through
 * onCheckedChange and tracks focus through a remembered interaction source. It then passes the
 * selection, focus and availability flags to TMOChipContent for drawing. The chip holds no
 * selection of its own: callers own it and pass checked back in, as the previews do with a
 * remembered index.
 */
package com.valsaro.core.designsystem.view.chip

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.selection.selectable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.extensions.spaceKeyClickModifier
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewStyleProvider
import com.valsaro.core.designsystem.preview.PreviewTheme
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * Radio chip with no internal state. A tap reports the inverse of checked, so tapping a checked
 * chip asks for false. Callers that store a selected index, like the previews, may ignore that
 * argument, and the chip then stays selected. isUnavailable only changes what TMOChipContent
 * receives, not whether the chip responds.
 */
@Composable
fun TMOChipRadioGroupScope.TMOChipRadio(
    label: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    isUnavailable: Boolean = false,
) {
    // remember keeps one source across recompositions. Both selectable and the focus collector use
    // it, so isFocused follows this chip's own focus.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()
    // indication is null, so no ripple is drawn, and the selected and focused looks come only from
    // the flags given to TMOChipContent. enabled is fixed at true. The same toggle lambda is also
    // given to spaceKeyClickModifier, so both paths call onCheckedChange(!checked).
    val modifier = Modifier.selectable(
        selected = checked,
        interactionSource = interactionSource,
        indication = null,
        enabled = true,
        role = Role.RadioButton
    ) { onCheckedChange(!checked) }.spaceKeyClickModifier(true, null) { onCheckedChange(!checked) }

    TMOChipContent(
        label = label,
        isSelected = checked,
        isFocused = isFocused,
        modifier = modifier,
        isUnavailable = isUnavailable,
    )
}

@Preview
@Composable
fun TMOChipRadioGroupScenario1Preview(
    @PreviewParameter(PreviewStyleProvider::class)
    style: PreviewStyle
) {
    // -1 matches no chip index, so the group starts with nothing selected. Tapping the 256GB chip
    // sets the index to 1, and only that chip then reads as checked. The unavailable 512GB chip
    // still sets the index to 2 when tapped.
    var selectedItem by remember { mutableIntStateOf(-1) }

    PreviewTheme(style = style, contentPadding = PaddingValues(0.dp)) {
        TMOChipRadioGroup {
            TMOChipRadio(
                label = "128GB",
                checked = selectedItem == 0,
                onCheckedChange = { selectedItem = 0 },
            )
            TMOChipRadio(
                label = "256GB",
                checked = selectedItem == 1,
                onCheckedChange = { selectedItem = 1 },
            )
            TMOChipRadio(
                label = "512GB",
                checked = selectedItem == 2,
                onCheckedChange = { selectedItem = 2 },
                isUnavailable = true,
            )
        }
    }
}

@Preview
@Composable
fun TMOChipRadioGroupScenario2Preview(
    @PreviewParameter(PreviewStyleProvider::class)
    style: PreviewStyle
) {
    // Each group keeps its own index, so choosing a chip in one group never clears the other
    // group.
    var selectedItem1 by remember { mutableIntStateOf(-1) }
    var selectedItem2 by remember { mutableIntStateOf(-1) }

    PreviewTheme(style = style, contentPadding = PaddingValues(0.dp)) {
        TMOChipRadioGroup {
            TMOChipRadio(
                label = "A",
                checked = selectedItem1 == 0,
                onCheckedChange = { selectedItem1 = 0 },
            )
            TMOChipRadio(
                label = "B",
                checked = selectedItem1 == 1,
                onCheckedChange = { selectedItem1 = 1 },
            )
        }
        // Two identical labels that are wider than the screen show how chips lay out long text.
        TMOChipRadioGroup {
            TMOChipRadio(
                label = "A really long chip radio option that will exceed the screen width",
                checked = selectedItem2 == 0,
                onCheckedChange = { selectedItem2 = 0 },
            )
            TMOChipRadio(
                label = "A really long chip radio option that will exceed the screen width",
                checked = selectedItem2 == 1,
                onCheckedChange = { selectedItem2 = 1 },
            )
        }
    }
}

@Preview
@Composable
fun TMOChipRadioGroupScenario3Preview(
    @PreviewParameter(PreviewStyleProvider::class)
    style: PreviewStyle
) {
    var selectedItem by remember { mutableIntStateOf(-1) }

    PreviewTheme(style = style, contentPadding = PaddingValues(0.dp)) {
        // dimenSpaceX takes the vertical spacing and is used as vertical padding. dimenSpaceY
        // takes the horizontal spacing and is used as horizontal padding.
        val dimenSpaceX = TMOTheme.spacingScheme.verticalSpacing
        val dimenSpaceY = TMOTheme.spacingScheme.horizontalSpacing

        TMOChipRadioGroup(contentPadding = PaddingValues(horizontal = dimenSpaceY, vertical = dimenSpaceX)) {
            TMOChipRadio(
                label = "Iphone 12",
                checked = selectedItem == 0,
                onCheckedChange = { selectedItem = 0 },
            )
            TMOChipRadio(
                label = "Iphone 13",
                checked = selectedItem == 1,
                onCheckedChange = { selectedItem = 1 },
            )
            TMOChipRadio(
                label = "Iphone 14",
                checked = selectedItem == 2,
                onCheckedChange = { selectedItem = 2 },
            )
            TMOChipRadio(
                label = "Iphone 15",
                checked = selectedItem == 3,
                onCheckedChange = { selectedItem = 3 },
            )
            TMOChipRadio(
                label = "Iphone 16",
                checked = selectedItem == 4,
                onCheckedChange = { selectedItem = 4 },
                isUnavailable = true,
            )
        }
    }
}
