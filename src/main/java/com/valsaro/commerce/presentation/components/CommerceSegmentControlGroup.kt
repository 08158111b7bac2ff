/*
 * Draws a full-width, rounded segmented control with one tab per text option. Selection lives only
 * in each option's isSelected flag. A tap just calls onOptionSelected, so the caller must pass
 * updated options for the highlight to move. The selected tab is marked by its own rounded
 * background, content colour and text style rather than a TabRow indicator.
 */
package com.valsaro.commerce.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getHintTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.valsaro.core.designsystem.theme.TMOTheme

@Composable
fun SegmentControlGroup(
    labels: TextOptions,
    onOptionSelected: (TextOption) -> Unit,
    modifier: Modifier = Modifier,
    tabContainerBgColor: Color = LocalTWTheme.current.currentColours.tabBar.backgroundColor,
    tabContentColor: Color = LocalTWTheme.current.currentColours.tabBar.contentColor,
    selectedTabBgColor: Color = LocalTWTheme.current.currentColours.tabBar.indicatorColor,
    selectedTabContentColor: Color = LocalTWTheme.current.currentColours.tabBar.activeColor
) {
    val (primaryColor, secondaryColor) =
        if (isSystemInDarkTheme()) {
            Pair(TMOTheme.colorScheme.palette.darkPrimary,
                Color.White)
        } else {
            Pair(TMOTheme.colorScheme.palette.lightPrimary,
                TMOTheme.colorScheme.palette.lightSecondary)
        }
    // Clipping before the background keeps the container fill inside the large rounded corners.
    val segmentControlGroupModifier = modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(LocalTWValues.current.literals.large))
        .background(tabContainerBgColor)
    // The first selected option wins if several are flagged, and the result is -1 when none is.
    val selectedIndex = labels.items.indexOfFirst { it.isSelected }

    // Empty indicator and divider leave each tab's own background as the only sign of selection.
    TabRow(
        selectedTabIndex = selectedIndex,
        modifier = segmentControlGroupModifier,
        containerColor = tabContainerBgColor,
        contentColor = tabContentColor,
        indicator = {},
        divider = {},
        tabs = {
            labels.items.forEachIndexed { _, option ->
                val selectedColor = if (option.isSelected) selectedTabBgColor else tabContainerBgColor
                // Padding comes before background, so the highlight sits inset by the small value
                // and the container colour shows around it.
                val segmentModifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(Alignment.CenterVertically)
                    .padding(LocalTWValues.current.literals.small)
                    .background(
                        selectedColor,
                        shape = RoundedCornerShape(LocalTWValues.current.literals.medium)
                    )
                    .semantics(mergeDescendants = true) {
                        // Merging descendants lets the tab's text and this description be read as
                        // one node.
                        contentDescription = if (option.isSelected.not()){ "UnSelected"} else ""
                    }
                // Clicking the already selected tab still reports it, so callers see repeated
                // selections of the same option.
                Tab(
                    selected = option.isSelected,
                    onClick = {
                        onOptionSelected(option)
                    },
                    modifier = segmentModifier,
                    selectedContentColor = selectedTabContentColor,
                    unselectedContentColor = tabContentColor,
                ) {
                    // Selected tabs use the hint text style, and the others use the label style.
                    TWText(
                        text = option.text,
                        Modifier
                            .fillMaxWidth()
                            .padding(LocalTWValues.current.literals.medium),
                        style = if(option.isSelected) getHintTextStyle() else getLabelTextStyle(),
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    )
}
