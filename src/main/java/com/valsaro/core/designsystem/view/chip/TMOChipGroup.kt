/*
 * Lays out chips in a single horizontally scrollable row and shows that row in several previews.
 * TMOChipGroup wraps a Row whose modifier chain applies the caller's modifier first, then the
 * scroll, then the content padding, and puts the theme item spacing between children. Each preview
 * keeps one remembered Boolean per chip and writes it back through onCheckedChange, so each chip
 * toggles independently inside PreviewTheme.
 */
package com.valsaro.core.designsystem.view.chip

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * A horizontally scrolling row of chips, spaced apart by the theme spacing and padded by [contentPadding].
 */
@Composable
fun TMOChipGroup(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(horizontal = TMOTheme.spacingScheme.horizontalPadding),
    content:  @Composable () -> Unit
) = Row (
    Modifier
        .then(modifier)
        .horizontalScroll(rememberScrollState())
        .padding(contentPadding),
    horizontalArrangement = Arrangement.spacedBy(TMOTheme.spacingScheme.itemSpacing),
    verticalAlignment = Alignment.Top,
) {
    // Padding comes after horizontalScroll in the chain, so contentPadding sits inside the
    // scrolled content: the end insets scroll away with the chips instead of clipping them at a
    // fixed edge. spacedBy puts itemSpacing only between neighbouring children, never before the
    // first or after the last. The content lambda has no RowScope receiver, so children cannot use
    // Row-only modifiers such as weight; the scroll lets the row grow past the viewport.
    content()
}

// **********************************************************************************
// Previews...
// **********************************************************************************

@Composable
fun ChipGroupPreview1(
    style: PreviewStyle
) {
    // Each chip owns its own remembered flag, so several chips can be checked at once; nothing
    // here enforces a single selection.
    var checkedState1 by remember { mutableStateOf(true) }
    var checkedState2 by remember { mutableStateOf(false) }
    var checkedState3 by remember { mutableStateOf(true) }

    // Zero preview padding leaves the group's own contentPadding as the only horizontal inset, so
    // the default horizontalPadding is what this preview shows.
    PreviewTheme(
        style = style,
        contentPadding = PaddingValues(0.dp),
    ) {
        TMOChipGroup {
            TMOChipToggle(
                label = "128GB",
                checked = checkedState1,
                onCheckedChange = { checkedState1 = it },
            )
            TMOChipToggle(
                label = "256GB",
                checked = checkedState2,
                onCheckedChange = { checkedState2 = it },
            )
            // This chip is both checked and unavailable, so the preview covers a selected chip
            // with isUnavailable set.
            TMOChipToggle(
                label = "512GB",
                checked = checkedState3,
                onCheckedChange = { checkedState3 = it },
                isUnavailable = true,
            )
        }
    }
}

/**
 * Same pattern with five chips, which makes the row longer and more likely to need scrolling. The
 * 1TB chip pairs isUnavailable with an unchecked state.
 */
@Composable
fun ChipGroupPreview2(
    style: PreviewStyle
) {
    var checkedState1 by remember { mutableStateOf(true) }
    var checkedState2 by remember { mutableStateOf(false) }
    var checkedState3 by remember { mutableStateOf(true) }
    var checkedState4 by remember { mutableStateOf(false) }
    var checkedState5 by remember { mutableStateOf(true) }

    PreviewTheme(
        style = style,
        contentPadding = PaddingValues(0.dp),
    ) {
        TMOChipGroup {
            TMOChipToggle(
                label = "128GB",
                checked = checkedState1,
                onCheckedChange = { checkedState1 = it },
            )
            TMOChipToggle(
                label = "256GB",
                checked = checkedState2,
                onCheckedChange = { checkedState2 = it },
            )
            TMOChipToggle(
                label = "512GB",
                checked = checkedState3,
                onCheckedChange = { checkedState3 = it },
                isUnavailable = true,
            )
            TMOChipToggle(
                label = "1TB",
                checked = checkedState4,
                onCheckedChange = { checkedState4 = it },
                isUnavailable = true,
            )
            TMOChipToggle(
                label = "2TB",
                checked = checkedState5,
                onCheckedChange = { checkedState5 = it },
            )
        }
    }
}

@Composable
fun ChipGroupPreview3(
    style: PreviewStyle
) {
    var checkedState1 by remember { mutableStateOf(true) }
    var checkedState2 by remember { mutableStateOf(false) }
    var checkedState3 by remember { mutableStateOf(true) }
    var checkedState4 by remember { mutableStateOf(false) }
    var checkedState5 by remember { mutableStateOf(true) }

    PreviewTheme(
        style = style,
        contentPadding = PaddingValues(0.dp),
    ) {
        // Overrides the default contentPadding with wideSpacing, so both ends of the scrolled row
        // get the wider inset.
        TMOChipGroup(
            contentPadding = PaddingValues(horizontal = TMOTheme.spacingScheme.wideSpacing)
        ) {
            TMOChipToggle(
                label = "128GB",
                checked = checkedState1,
                onCheckedChange = { checkedState1 = it },
            )
            TMOChipToggle(
                label = "256GB",
                checked = checkedState2,
                onCheckedChange = { checkedState2 = it },
            )
            TMOChipToggle(
                label = "512GB",
                checked = checkedState3,
                onCheckedChange = { checkedState3 = it },
                isUnavailable = true,
            )
            TMOChipToggle(
                label = "1TB",
                checked = checkedState4,
                onCheckedChange = { checkedState4 = it },
                isUnavailable = true,
            )
            TMOChipToggle(
                label = "2TB",
                checked = checkedState5,
                onCheckedChange = { checkedState5 = it },
            )
        }
    }
}

/**
 * A single chip whose label is longer than typical screen widths, so the whole label can only be
 * read by scrolling the row.
 */
@Composable
fun ChipGroupPreview4(
    style: PreviewStyle
) {
    var checkedState1 by remember { mutableStateOf(true) }

    PreviewTheme(
        style = style,
        contentPadding = PaddingValues(0.dp),
    ) {
        TMOChipGroup {
            // With only one child, spacedBy adds no spacing, and the contentPadding insets are the
            // only horizontal space around the chip.
            TMOChipToggle(
                label = "This chip has such a long label that you have to scroll beyond the width of the screen just to read all of the text",
                checked = checkedState1,
                onCheckedChange = { checkedState1 = it },
                isUnavailable = true,
            )
        }
    }
}
