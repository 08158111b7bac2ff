/*
 * Lays out color selector options in one horizontally scrolling row that is marked as a selectable
 * group, and runs the caller's content with TMOColorSelectorGroupScope as its receiver. The group
 * keeps no selection state itself. Each caller owns that state and passes checked and
 * onCheckedChange to every TMOColorSelectorOption. The three previews show the two patterns: a
 * shared index for single choice among several options, and a boolean for one option that toggles
 * on and off.
 */
package com.valsaro.core.designsystem.view.selectable.colorselector

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.R
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * TMOColorSelectorGroup
 *
 * A composite component that is used to group multiple color selector options.
 *
 * @param contentPadding The paddings that should be applied around the edges of the group.
 * @param content A composable expression that may receive a [TMOColorSelectorGroupScope] as its receiver.
 */
@Composable
fun TMOColorSelectorGroup(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(horizontal = TMOTheme.spacingScheme.medium),
    content: @Composable TMOColorSelectorGroupScope.() -> Unit
) {
    // Remembered so the scroll position survives recomposition instead of resetting to the start
    // each time the content changes.
    val scrollState = rememberScrollState()
    // The caller's modifier comes first and padding comes after horizontalScroll. This places
    // contentPadding inside the scrolled content, so the edge spacing scrolls away with the items
    // rather than staying fixed at the viewport edges.
    Row(
        modifier = modifier
            .selectableGroup()
            .horizontalScroll(scrollState)
            .padding(contentPadding),
        horizontalArrangement = Arrangement.spacedBy(TMOTheme.spacingScheme.itemSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // TMOColorSelectorGroupScope is referenced as an object, so every group shares the same
        // receiver rather than creating one per call.
        with(TMOColorSelectorGroupScope) {
            content()
        }
    }
}

@Composable
private fun TMOColorSelectorPreview1(
    style: PreviewStyle,
) {
    // The initial value of -1 matches none of the indices 0 to 4, so the preview starts with
    // nothing checked.
    var isSelected by remember {
        mutableIntStateOf(-1)
    }
    PreviewTheme(
        style = style,
        contentPadding = PaddingValues(0.dp),
    ) {
        // Options are numbered 0 to 4 in order, and each one is checked only when the shared index
        // equals its number. Choosing option 2 therefore sets the index to 2, which checks that
        // option and unchecks whichever was checked before, keeping at most one selected.
        TMOColorSelectorGroup {
            TMOColorSelectorOption(
                color = painterResource(id = R.drawable.core_ds_ic_selection_pattern_fibbers),
                contentDescription = "Pattern one",
                checked = isSelected == 0,
                onCheckedChange = { isSelected = 0 }
            )

            TMOColorSelectorOption(
                color = Color.DarkGray,
                contentDescription = "Dark grey",
                checked = isSelected == 1,
                onCheckedChange = { isSelected = 1 }
            )

            TMOColorSelectorOption(
                color = painterResource(id = R.drawable.core_ds_ic_selection_pattern_soft_cluster),
                contentDescription = "Maroon",
                checked = isSelected == 2,
                onCheckedChange = { isSelected = 2 }
            )

            // This is the only option in the preview marked unavailable. Its onCheckedChange still
            // writes index 3, so what happens to unavailable options depends on
            // TMOColorSelectorOption.
            TMOColorSelectorOption(
                color = painterResource(id = R.drawable.core_ds_ic_selection_pattern_metallic_floral),
                contentDescription = "Metallic",
                checked = isSelected == 3,
                onCheckedChange = { isSelected = 3 },
                isUnavailable = true
            )

            TMOColorSelectorOption(
                color = Color.Green,
                contentDescription = "Green",
                checked = isSelected == 4,
                onCheckedChange = { isSelected = 4 }
            )
        }
    }
}

@Composable
private fun TMOColorSelectorPreview2(
    style: PreviewStyle,
) {
    // The initial value of 6 matches the last of the seven options, so Red starts checked. This
    // preview also gives the row more items than the first one.
    var isSelected by remember {
        mutableIntStateOf(6)
    }
    PreviewTheme(
        style = style,
        contentPadding = PaddingValues(0.dp),
    ) {
        TMOColorSelectorGroup {
            TMOColorSelectorOption(
                color = painterResource(id = R.drawable.core_ds_ic_selection_pattern_fibbers),
                contentDescription = "Pattern one",
                checked = isSelected == 0,
                onCheckedChange = { isSelected = 0 }
            )

            TMOColorSelectorOption(
                color = Color.DarkGray,
                contentDescription = "Dark grey",
                checked = isSelected == 1,
                onCheckedChange = { isSelected = 1 }
            )

            TMOColorSelectorOption(
                color = painterResource(id = R.drawable.core_ds_ic_selection_pattern_soft_cluster),
                contentDescription = "Maroon",
                checked = isSelected == 2,
                onCheckedChange = { isSelected = 2 }
            )

            TMOColorSelectorOption(
                color = painterResource(id = R.drawable.core_ds_ic_selection_pattern_metallic_floral),
                contentDescription = "Metallic",
                checked = isSelected == 3,
                onCheckedChange = { isSelected = 3 },
                isUnavailable = true
            )

            TMOColorSelectorOption(
                color = Color.Green,
                contentDescription = "Green",
                checked = isSelected == 4,
                onCheckedChange = { isSelected = 4 }
            )

            TMOColorSelectorOption(
                color = Color.Cyan,
                contentDescription = "Cyan",
                checked = isSelected == 5,
                onCheckedChange = { isSelected = 5 }
            )

            TMOColorSelectorOption(
                color = Color.Red,
                contentDescription = "Red",
                checked = isSelected == 6,
                onCheckedChange = { isSelected = 6 }
            )
        }
    }
}

@Composable
private fun TMOColorSelectorPreview3(
    style: PreviewStyle,
) {
    // A boolean is used instead of an index here. Each onCheckedChange call flips it, so a second
    // call clears the check, which the index-based previews cannot do because they only ever
    // assign an index.
    var toggleColorSelector by remember { mutableStateOf(false) }
    PreviewTheme(
        style = style,
        contentPadding = PaddingValues(0.dp),
    ) {
        TMOColorSelectorGroup {

            // This is the only option in the group, and its checked state follows
            // toggleColorSelector directly.
            TMOColorSelectorOption(
                color = Color.Yellow,
                contentDescription = "Pattern one",
                checked = toggleColorSelector,
                onCheckedChange = { toggleColorSelector = !toggleColorSelector }
            )
        }
    }

}
