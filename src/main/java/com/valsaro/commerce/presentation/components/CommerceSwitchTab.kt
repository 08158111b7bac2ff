/*
 * Draws a rounded, segmented tab switch with one tab per string in the list. It keeps the selected
 * index in its own remembered state and colours each tab from that state. A click on a different
 * tab updates the state first and then reports the new index through onTabChanged. Colours, radii
 * and insets come from the TW theme and value composition locals.
 */
package com.valsaro.commerce.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getHintTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle


/*
* Custom Switch Tab
* Usage:
* Create Your tab using String List .
* */
@Composable
fun CommerceCustomTabSwitch(
    modifier: Modifier,
    tabList: List<String>,
    selectedTabPosition: Int=0,
    tabContainerBgColor: Color = LocalTWTheme.current.currentColours().surface.secondary,
    tabContentColor: Color = LocalTWTheme.current.currentColours().text.primary,
    selectedTabBgColor: Color = LocalTWTheme.current.currentColours().accent.accent,
    selectedTabContentColor: Color = LocalTWTheme.current.currentColours().background.primary,
    onTabChanged:(Int)->Unit
) {

    // Seeded once from selectedTabPosition, because remember has no key. Passing a new
    // selectedTabPosition on recomposition does not move the highlight; only clicks change it.
    var selectedTabIndex by remember { mutableIntStateOf(selectedTabPosition) }

    // The indicator and divider lambdas draw nothing, so the clipped rounded container and each
    // tab's own background are the only visible marks of the switch.
    TabRow(
        selectedTabIndex = selectedTabPosition,
        containerColor = tabContainerBgColor,
        contentColor = tabContentColor,
        modifier = modifier.clip(RoundedCornerShape(LocalTWValues.current.literals.tabCornerRadius)),
        indicator = @Composable {
            /*Empty indicator; the selected tab is marked by its background color*/
        },
        divider = @Composable {
            //Empty divider
        }
    ) {
        // The list position, not the text, identifies a tab, so duplicate labels still give
        // separate tabs. An empty list gives a row with no tabs.
        tabList.forEachIndexed { idx, text ->
            //Change the tab item color based on selection state
            // Background color of the tab item
            val tabItemBgColor = if (selectedTabIndex == idx) {
                selectedTabBgColor
            } else {
                tabContainerBgColor
            }

            // The padding comes before the background, so the coloured pill is drawn inset from
            // the tab's edges by tabInset. This leaves a strip of container colour around each
            // pill.
            Tab(
                selected = selectedTabIndex == idx,
                onClick = {
                    if (selectedTabIndex != idx){
                        // This only runs when the index actually changes, so clicking the
                        // already-selected tab never calls onTabChanged. With two tabs, clicking
                        // index 1 while 0 is selected reports 1 exactly once.
                        selectedTabIndex = idx
                        onTabChanged(selectedTabIndex)
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(Alignment.CenterVertically)
                    .padding(LocalTWValues.current.literals.tabInset)
                    .background(tabItemBgColor, RoundedCornerShape(LocalTWValues.current.literals.tabSpacing)),
                selectedContentColor = selectedTabContentColor,
                unselectedContentColor = tabContentColor,
                content = {
                    TWText(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(LocalTWValues.current.literals.tabSpacing),
                        text = text,
                        style = if (idx == selectedTabIndex) getHintTextStyle() else getLabelTextStyle(),
                        textAlign = TextAlign.Center
                    )
                }
            )
        }
    }
}

/**
 * Provides a TWThemeImpl so the theme-based colour defaults can resolve. The preview shows "Month"
 * and "Quarter" with index 0 selected and a callback that ignores the index.
 */
@Preview
@Composable
fun CommerceSwitchIndicatorPreview() {
    CompositionLocalProvider(LocalTWTheme provides TWThemeImpl()) {
        CommerceCustomTabSwitch (
            modifier =Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .background(Color.Transparent, shape = RoundedCornerShape(8.dp)),
            tabList = listOf("Month","Quarter"),
            onTabChanged = {selectedIndex ->
            }
        )
    }

}
