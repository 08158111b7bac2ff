/*
 * Draws a horizontal row of rounded tabs from a list of destinations and reports taps on them. The
 * bar keeps its own selected index, which starts from selectedTabPosition. That index sets both
 * the selected tab's background colour and its text style. A tap stores the new index first and
 * then passes it to onTabChanged. A preview renders three sample tabs with the theme's default
 * colours.
 */
package com.meldalio.tworld.reusables.tabbars

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.reusables.appbars.TWAppBarTabDestination
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.hintTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.labelTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier

@Composable
fun TWTabBar(
    modifier: Modifier,
    tabList: List<TWAppBarTabDestination>,
    selectedTabPosition: Int = 0,
    semanticLayoutId: String? = null,
    tabContainerBgColor: Color = LocalTWTheme.current.currentColours().tabBar.backgroundColor,
    tabContentColor: Color = LocalTWTheme.current.currentColours().tabBar.contentColor,
    selectedTabBgColor: Color = LocalTWTheme.current.currentColours().tabBar.indicatorColor,
    selectedTabContentColor: Color = LocalTWTheme.current.currentColours().tabBar.activeColor,
    onTabChanged: (selectedTabPosition: Int) -> Unit
) {
    // Spacing values come from here, and so do the corner radius shared by the bar clip and each
    // tab background.
    val tabValues = LocalTWValues.current

    //state of the tab
    var state by remember { mutableIntStateOf(selectedTabPosition) }

    // The indicator and divider are empty lambdas, so the only sign of selection is the background
    // colour each Tab gets. The bar is clipped to the same corner radius that the tabs use.
    TabRow(
        selectedTabIndex = state, modifier = modifier.clip(
            RoundedCornerShape(tabValues.cards.cornerRadius)
        ),
        containerColor = tabContainerBgColor,
        contentColor = tabContentColor,
        indicator = @Composable {},
        divider = @Composable {}
    ) {
        // Each tab's position in the list is its index. An empty list gives an empty row, and the
        // stored state then matches no tab.
        tabList.forEachIndexed { index, _ ->
            val selected = state == index

            //tab view with selected , unselected indication
            val containerColor = if (selected) selectedTabBgColor else tabContainerBgColor

            // The padding comes before the background, so each tab's coloured shape sits inset
            // from the tab's edges.
            Tab(
                selected = selected, onClick = {
                    if (state != index) {
                        // The state is remembered without a key, so a later change to
                        // selectedTabPosition does not move the selection. Only taps change it.
                        state = index
                        // This runs only when the tapped index differs from the current one, so
                        // tapping the selected tab again reports nothing.
                        onTabChanged(index)
                    }
                }, modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(Alignment.CenterVertically)
                    .padding(tabValues.paddings.xSmall)
                    .background(
                        color = containerColor,
                        shape = RoundedCornerShape(
                            size = tabValues.cards.cornerRadius,
                        ),
                    ),
                selectedContentColor = selectedTabContentColor,
                unselectedContentColor = tabContentColor
            ) {
                var tabModifier: Modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = tabValues.paddings.small,
                            vertical = tabValues.paddings.xSmall
                        )
                // When semanticLayoutId is given, the index is appended to it as text. For
                // example, "tabs" with index 2 gives "tabs2". When it is null, the plain modifier
                // is used.
                tabModifier = semanticLayoutId?.let {
                    tabModifier.semanticModifier(
                        layoutId = it + index
                    )
                } ?: tabModifier
                // A null title shows as empty text.
                TWText(
                    modifier = tabModifier,
                    text = tabList[index].title.orEmpty(),
                    style = if (selected) hintTextStyle.copy(
                        fontSize = LocalDensity.current.run {
                            // The size is converted with the current density. Both branches use
                            // the same size, so selected and unselected tabs differ only in their
                            // base style.
                            LocalTWValues.current.literals.tabTextSize.toSp()
                        },
                    )  else labelTextStyle.copy(
                        fontSize = LocalDensity.current.run {
                            LocalTWValues.current.literals.tabTextSize.toSp()
                        }
                    ),
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

@Preview
@Composable
private fun TabBarPreview() {
    val themeColors = LocalTWTheme.current.currentColours()
    // Every colour is left at its theme default, and selection starts at position 0.
    TWTabBar(
        modifier = Modifier.fillMaxWidth(),
        tabList = listOf(
            TWAppBarTabDestination("First", "First"),
            TWAppBarTabDestination("Second", "Second"),
            TWAppBarTabDestination("Third", "Third")
        ),
        onTabChanged = {}
    )

}
