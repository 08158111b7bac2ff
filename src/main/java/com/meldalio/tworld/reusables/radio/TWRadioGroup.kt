/*
 * Renders a vertical list of caller-supplied row contents, pairs each row with a radio indicator
 * and a following divider, and tracks which single row is selected. TWRadioGroup holds the
 * selected index in saveable state. For each row it passes RadioIndicator a selected flag and a
 * click callback. Tapping the row, or the radio of an unselected row, updates that index first and
 * then reports it through onSelectionIndexChanged. Colours come from LocalTWTheme and paddings
 * from LocalTWValues, so both locals must be provided wherever these composables are shown.
 */
package com.meldalio.tworld.reusables.radio

import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.dividers.TWDivider

/**
 * The two ifs are mutually exclusive, so exactly one RadioButton is emitted. The selected one has
 * a no-op click, so tapping an already selected radio changes nothing. The unselected one uses the
 * theme's labelColor and forwards clicks to radioClick.
 */
@Composable
fun RadioIndicator(
    isSelected: Boolean, radioClick: () -> Unit
) {
    val colours = LocalTWTheme.current.currentColours()

    if (isSelected) RadioButton(
        selected = true,
        onClick = {},
        colors = RadioButtonDefaults.colors(selectedColor = colours.radio.selectedColor)
    )
    if (!isSelected) RadioButton(
        selected = false, onClick = { radioClick() }, colors = RadioButtonDefaults.colors(
            unselectedColor = colours.radio.labelColor
        )
    )
}

/**
 * @param [groupItems] List of composable lambdas that will be represented in the radio group.
 * These lambdas should expect to have their size set to `RowScope.() -> Unit`.
 * @param [onSelectionIndexChanged] side effect that is fed the current index being selected
 * @param [optionalInitiallySelectedIndex], defaults to 0, a number that is fed from the outside world and affects the initial state
 * @param [optionalIsRadioLeftAligned], defaults to true. affects side of radio element in list
 * @param [optionalShouldAddDividers] currently unused; a divider is always drawn after each row
 * @return Used to paint a list of listeable rows with an associated radio in each row
 * */
@Composable
fun TWRadioGroup(
    modifier: Modifier = Modifier,
    groupItems: List<@Composable RowScope.() -> Unit>,
    onSelectionIndexChanged: (Int) -> Unit,
    optionalInitiallySelectedIndex: Int = 0,
    optionalIsRadioLeftAligned: Boolean = true,
    optionalShouldAddDividers: Boolean = false,
) {
    // The initial index is read only when this state is first created or restored. Later changes
    // to optionalInitiallySelectedIndex do not reset the selection. An index outside the list
    // leaves every radio unselected; for example, 5 with two items shows none selected until a row
    // is tapped.
    var selectedIndex by rememberSaveable { mutableIntStateOf(optionalInitiallySelectedIndex) }
    // Supplies xSmall and medium for the row padding and small for the spacers around the radio.
    val paddings = LocalTWValues.current.paddings

    Column(
        modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top
    ) {
        // Selection is matched by list position, so reordering groupItems moves the selection to
        // whatever item now sits at the saved index.
        groupItems.forEachIndexed { index, itemContent ->
            Row(modifier = Modifier
                .fillMaxWidth(1f)
                .clickable {
                    // Local state is set before the callback runs, so the visible selection
                    // changes even if the caller ignores the reported index. Tapping the already
                    // selected row still calls the callback again with the same index.
                    selectedIndex = index
                    onSelectionIndexChanged(index)
                }
                .padding(horizontal = paddings.xSmall, vertical = paddings.medium),
                verticalAlignment = Alignment.CenterVertically) {
                // Left alignment gives radio, spacer, content. Right alignment gives spacer,
                // content, spacer, radio.
                if (optionalIsRadioLeftAligned) {
                    RadioIndicator(index == selectedIndex, radioClick = {
                        selectedIndex = index
                        onSelectionIndexChanged(index)
                    })
                    Spacer(modifier = Modifier.size(paddings.small))
                }

                itemContent()

                if (!optionalIsRadioLeftAligned) {
                    Spacer(modifier = Modifier.size(paddings.small))
                    RadioIndicator(index == selectedIndex, radioClick = {
                        selectedIndex = index
                        onSelectionIndexChanged(index)
                    })
                    // Only the right-aligned layout gets this trailing spacer, which keeps the
                    // radio off the row's end padding.
                    Spacer(modifier = Modifier.size(paddings.small))
                }
            }
            // The divider sits outside the clickable Row, so tapping it does not select anything.
            TWDivider(Modifier.fillMaxWidth(1f))
        }
    }
}


@PreviewLightDark
@Composable
fun TWRadioGroupPreview_RightRadioLeftLight() {
    TWRadioGroup(
        modifier = Modifier.fillMaxWidth(1f),
        groupItems = listOf(
            { Text(text = "Item 1") },
            { Text(text = "Item 2") },
        ),
        onSelectionIndexChanged = {},
        optionalInitiallySelectedIndex = 0,
        optionalIsRadioLeftAligned = true,
        optionalShouldAddDividers = false
    )
}

@PreviewLightDark
@Composable
fun TWRadioGroupPreview_RightRadioLeftDark() {
    TWRadioGroup(
        modifier = Modifier.fillMaxWidth(1f),
        groupItems = listOf(
            { Text(text = "Item 1") },
            { Text(text = "Item 2") },
        ),
        onSelectionIndexChanged = {},
        optionalInitiallySelectedIndex = 0,
        optionalIsRadioLeftAligned = true,
        optionalShouldAddDividers = false
    )
}


@PreviewLightDark
@Composable
fun TWRadioGroupPreview_RightRadioDarkLight() {
    TWRadioGroup(
        modifier = Modifier.fillMaxWidth(1f),
        groupItems = listOf(
            { Text(text = "Item 1") },
            { Text(text = "Item 2") },
        ),
        onSelectionIndexChanged = {},
        optionalInitiallySelectedIndex = 0,
        optionalIsRadioLeftAligned = false,
        optionalShouldAddDividers = false
    )
}


@PreviewLightDark
@Composable
fun TWRadioGroupPreview_RightRadioDark() {
    TWRadioGroup(
        modifier = Modifier.fillMaxWidth(1f),
        groupItems = listOf(
            { Text(text = "Item 1") },
            { Text(text = "Item 2") },
        ),
        onSelectionIndexChanged = {},
        optionalInitiallySelectedIndex = 0,
        optionalIsRadioLeftAligned = false,
        optionalShouldAddDividers = false
    )
}
