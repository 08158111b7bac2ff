/*
 * Draws a horizontally scrollable row of pill-shaped chips, one per tab, and keeps the selected
 * chip in view. Each composition asks isTabSelected about every tab's route, stores the matching
 * index in selectedTabIndex and measures only the selected chip's width. When that index changes,
 * every tab's LaunchedEffect restarts, and only the selected tab's effect animates the shared
 * scroll state. Clicking an unselected chip reports its route through onTabClicked and also sets
 * the index directly.
 */
package com.meldalio.tworld.reusables.appbars

import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.SuggestionChipDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier

/**
 * Selection comes only from isTabSelected, and selectedTabIndex serves only as the key for the
 * scroll effects. If several tabs match, the last one sets the index; if none match, the index
 * keeps its previous value, starting at 0.
 */
@Composable
fun TWNavigationBar(
    modifier: Modifier = Modifier,
    tabs: List<TWAppBarTabDestination>,
    isTabSelected: @Composable (String) -> Boolean,
    useEqualSpacing: Boolean = false,
    navLabelTint: Color = LocalTWTheme.current.currentColours.navigation.textColor,
    onTabClicked: ((String) -> Unit)? = null
) {
    val values = LocalTWValues.current
    // One scroll state is shared by the Row and by all the tabs' effects; its value is the current
    // offset in px.
    val scrollState = rememberScrollState()
    var selectedTabIndex by remember {
        mutableIntStateOf(0)
    }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .horizontalScroll(scrollState)
            .padding(horizontal = values.paddings.horizontal),
        horizontalArrangement = if (useEqualSpacing) {
            Arrangement.SpaceEvenly
        } else {
            Arrangement.spacedBy(values.paddings.spacing)
        },
        verticalAlignment = Alignment.CenterVertically
    ) {

        tabs.forEachIndexed { index, tab ->
            val isSelected = isTabSelected(tab.route)
            if (isSelected)
                selectedTabIndex = index
            // Remembered per tab position. It stays 0 until the chip is laid out while selected,
            // so an unselected tab keeps its last measured width or zero.
            var tabWidth by remember {
                mutableIntStateOf(0)
            }

            // Used only as the fallback accessibility label when talkBackTitle is null; the
            // visible chip text is always the title.
            val labelText = when {
                tab.badgeText.isNullOrEmpty() -> tab.title
                isSelected -> tab.icon
                else -> tab.badgeText
            }

            val semanticModifier = Modifier.onGloballyPositioned {
                    // The width is recorded in px only for the selected chip, and the scroll maths
                    // treats every tab as being this wide.
                    if (isSelected) {
                        tabWidth = it.size.width
                    }
                }.semanticModifier(
                label = tab.talkBackTitle ?: labelText,
                onClickLabel = tab.talkBackDescription,
                testTag = tab.tabLayoutId,
                role = Role.Tab
            )

            SuggestionChip(
                modifier = semanticModifier, // for semantic properties
                onClick = {
                    if (!isSelected) {
                        // Guarded so that tapping the current tab neither calls back nor changes
                        // the key of the scroll effects.
                        onTabClicked?.invoke(tab.route)
                        selectedTabIndex = index
                    }
                },
                label = {
                    TWText(
                        text = tab.title.orEmpty(),
                        color = if (isSelected) {
                            LocalTWTheme.current.currentColours.primary.selected
                        } else {
                            navLabelTint
                        },
                        style = getLabelTextStyle().copy(
                            fontSize = LocalDensity.current.run { values.literals.navLabelSize.toSp() }
                        )
                    )
                },
                shape = RoundedCornerShape(percent = 50),
                colors = SuggestionChipDefaults.suggestionChipColors(
                    containerColor = if (isSelected)
                        LocalTWTheme.current.currentColours.primary.surface
                    else
                        Color.Transparent
                ),
                border = SuggestionChipDefaults.suggestionChipBorder(
                    enabled = true,
                    borderColor = Color.Transparent
                )
            )

            // Read here because CompositionLocals cannot be read inside the LaunchedEffect
            // coroutine. Converted to px, the unit of the scroll offsets.
            val screenWidth = LocalDensity.current.run { LocalConfiguration.current.screenWidthDp.dp.roundToPx() }

            // Keyed on the index, so every tab's effect restarts when the selection moves;
            // isSelected is the value captured in the composition that launched the effect.
            LaunchedEffect(selectedTabIndex) {
                if (isSelected) {
                    // Start of the previous tab under the equal-width estimate, made relative by
                    // subtracting the current offset. For example, width 200, index 3 and offset
                    // 100 give 400 - 100 = 300.
                    val scrollToItem = (tabWidth * (index - 1)) - scrollState.value
                    // enabled tabs scroll to their own start less half the screen width, others to the
                    // previous tab's position
                    if (tab.enabled) {
                        // Moves to the absolute target tabWidth * index - screenWidth / 2. For
                        // example, width 200, index 3, screen 1080 px and offset 100 give 600 -
                        // 540 - 100 = -40, landing at 60. The scroll state keeps any target below
                        // zero or past the end within its bounds.
                        scrollState.animateScrollBy((tabWidth * index - screenWidth / 2 - scrollState.value).toFloat())
                    } else {
                        scrollState.animateScrollBy(scrollToItem.toFloat())
                    }
                }
            }
        }
    }
}

@Preview
@Composable
fun TWNavigationBarPreview() {
    // Three tabs with "overview" selected and a click handler that does nothing, so the selection
    // never changes in the preview.
    TWNavigationBar(
        tabs = listOf(
            TWAppBarTabDestination(
                route = "overview",
                title = "Overview"
            ),
            TWAppBarTabDestination(
                route = "my_wifi",
                title = "My Wifi"
            ),
            TWAppBarTabDestination(
                route = "more",
                title = "More"
            )
        ),
        isTabSelected = {
            it == "overview"
        },
        onTabClicked = {
        }
    )
}
