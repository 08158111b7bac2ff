/*
 * Renders an interactive preview of the button group. Three selector rows choose the arrangement,
 * span and size, which are kept in saveable state. Every group further down is redrawn with those
 * choices, so each pick updates all groups together. The groups hold one, two or three buttons and
 * are separated by dividers, and clicking a labelled button shows a toast naming it.
 */
package com.valsaro.core.designsystem.view.button

import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme
import com.valsaro.core.designsystem.preview.showClickedToast

/**
 * Preview button group configurations with different sizes and content.
 */
@Composable
fun TMOTButtonGroupPreviewScenario1(
    style: PreviewStyle
) {
    // Captured once so the click lambdas below can pass it to showClickedToast.
    val context = LocalContext.current
    // rememberSaveable keeps each selection across recomposition and configuration changes, so the
    // preview does not reset to vertical, fill and large on rotation.
    var arrangementSelectedItem by rememberSaveable { mutableStateOf(TMOButtonGroupArrangement.VERTICAL) }
    var spanSelectedItem by rememberSaveable { mutableStateOf(TMOButtonGroupSpan.FILL) }
    var sizeSelectedItem by rememberSaveable { mutableStateOf(TMOButtonSize.LARGE) }
    PreviewTheme(style = style) {
        // The selector reports the chosen index, which is mapped back through values(). The label
        // order must therefore match the enum's declaration order, because index 0 is shown as
        // "Vertical" and index 1 as "Horizontal".
        TMOButtonGroupConfigurationPreviewSession(
            arrangementSelectedItem.ordinal, "Arrangement", "Vertical", "Horizontal",
            { arrangementSelectedItem = TMOButtonGroupArrangement.values()[it] }
        )

        TMOButtonGroupConfigurationPreviewSession(
            spanSelectedItem.ordinal, "Span", "Fill", "Hug",
            { spanSelectedItem = TMOButtonGroupSpan.values()[it] }
        )

        TMOButtonGroupConfigurationPreviewSession(
            sizeSelectedItem.ordinal, "Size", "Large", "Small",
            { sizeSelectedItem = TMOButtonSize.values()[it] }
        )

        Divider(thickness = 1.dp)

        // A single-button group shows how span and size affect a lone button.
        TMOButtonGroup(
            span = spanSelectedItem,
            arrangement = arrangementSelectedItem,
            size = sizeSelectedItem,
            firstButton = { TMOPrimaryGroupDarkNone() }
        )

        Divider(thickness = 1.dp)

        TMOButtonGroup(
            span = spanSelectedItem,
            arrangement = arrangementSelectedItem,
            size = sizeSelectedItem,
            firstButton = { TMOPrimaryButton(text = "Next", onClick = { showClickedToast(context, "Next") }) },
            secondButton = { TMOSecondaryButton(text = "Cancel", onClick = { showClickedToast(context, "Cancel") }) }
        )

        Divider(thickness = 1.dp)

        // The third slot uses the chevron tertiary button, so the full three-slot layout can be
        // checked against every arrangement.
        TMOButtonGroup(
            span = spanSelectedItem,
            arrangement = arrangementSelectedItem,
            size = sizeSelectedItem,
            firstButton = { TMOPrimaryButton(text = "Pay Bill", onClick = { showClickedToast(context, "Pay Bill") }) },
            secondButton = { TMOSecondaryButton(text = "Previous", onClick = { showClickedToast(context, "Previous") }) },
            thirdButton = { TMOTertiaryButtonWithChevron(text = "See details", onClick = { showClickedToast(context, "See details") }) }
        )

        Divider(thickness = 1.dp)

        // The same three slots are shown with the dark variant buttons.
        TMOButtonGroup(
            span = spanSelectedItem,
            arrangement = arrangementSelectedItem,
            size = sizeSelectedItem,
            firstButton = { TMOPrimaryGroupDarkNone() },
            secondButton = { TMOSecondaryGroupDarkComplement() },
            thirdButton = { TMOTertiaryDarkWithChevronAccent() }
        )

        Divider(thickness = 1.dp)

        // Span follows the picker only in vertical arrangement. If the user picks Horizontal and
        // Fill, this group still gets HUG, while the groups above get FILL.
        TMOButtonGroup(
            span = if (arrangementSelectedItem == TMOButtonGroupArrangement.VERTICAL) {
                spanSelectedItem
            } else {
                TMOButtonGroupSpan.HUG
            },
            arrangement = arrangementSelectedItem,
            size = sizeSelectedItem,
            firstButton = { TMOPrimaryButton(text = "Review and Pay", onClick = { showClickedToast(context, "Review and Pay") }) },
            secondButton = { TMOSecondaryGroupDarkComplement() }
        )

        Divider(thickness = 1.dp)
    }
}
