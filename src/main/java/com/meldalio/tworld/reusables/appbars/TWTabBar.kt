/*
 * Draws a horizontal row of text tabs inside a shadowed, rounded container and keeps track of
 * which tab is selected. The selection is held in remembered state inside this composable and
 * always starts at index 0, because the caller cannot pass an initial index. Colours, paddings and
 * corner radii come from the theme and values composition locals. Each title is drawn as centred
 * body text inside a rounded pill, and only the selected tab's pill is filled. Tapping a different
 * tab updates the selection and then reports the new index to the caller.
 */
package com.meldalio.tworld.reusables.appbars

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.draw.clip
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle

@Composable
fun TWTabRow(
    tabs: List<String>,
    onTabChanged: (Int) -> Unit
) {
    // The selection survives recomposition but goes back to 0 whenever this composable leaves the
    // composition and is added again.
    val selectedTabIndex = remember { mutableIntStateOf(0) }
    val twValues = LocalTWValues.current
    val colors: TWColours = LocalTWTheme.current.currentColours()
    val paddings = twValues.paddings


    // Extensive styling applied to TabRow under this comment.
    val indicatorModifier = Modifier.fillMaxHeight()
        .background(colors.text.title.copy(0.2f))


    // With clip = false the shadow is drawn outside its shape, which uses the literals corner
    // radius. The TabRow later clips itself to the cards corner radius, and that value can be
    // different.
    val tabRowModifier = Modifier
        .fillMaxWidth()
        .shadow(
            elevation = twValues.literals.elevation,
            shape = RoundedCornerShape(twValues.literals.cornerRadius),
            clip = false
        )

    // The padding comes before the background in each tab's Row, so the selected fill is inset by
    // xSmall on every side of the tab.
    val tabBackgroundModifier = Modifier
        .fillMaxWidth()
        .padding(
            horizontal = paddings.xSmall,
            vertical = paddings.xSmall
        )


    // The title gets more padding horizontally (small) than vertically (xSmall).
    val tabContentModifier = Modifier
        .fillMaxWidth()
        .padding(
            horizontal = paddings.small,
            vertical = paddings.xSmall
        )

    val radius = twValues.cards.cornerRadius
    val textRadius = twValues.cards.cornerRadiusXSmall

    // The container grey depends on the system dark-mode setting, not on TWColours. The
    // transparent content colour leaves the tab text colour to be set directly on each title.
    TabRow(
        selectedTabIndex = selectedTabIndex.intValue,
        modifier = tabRowModifier.clip(RoundedCornerShape(radius)),
        containerColor = if (isSystemInDarkTheme()) Color(0xFF414141) else Color(0xFFE6E6E6),
        contentColor = Color.Transparent,
        indicator = {
            // Only builds a modifier; no indicator is drawn.
            indicatorModifier.fillMaxSize()
        }
    ) {
        tabs.forEachIndexed { i, title ->
            val selected = selectedTabIndex.intValue == i

            Tab(
                selected = selected,
                onClick = {
                    if (selectedTabIndex.intValue != i) {
                        // Because of the guard, tapping the tab that is already selected does
                        // nothing. For example, tapping index 2 while 2 is selected changes no
                        // state and does not call onTabChanged.
                        selectedTabIndex.intValue = i
                        // The state is written before the callback runs, so the row redraws with
                        // the new selection even if the caller ignores the event.
                        onTabChanged(i)
                    }
                },
                modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(textRadius))
            ) {
                // Selected tab's text colour is reversed depending on the theme.
                val textColor = if (selected) {
                    if (isSystemInDarkTheme()) Color.Black else Color.White
                } else {
                    colors.text.title
                }

                // The pill fill uses the larger cards radius, while the Tab itself is clipped to
                // the xSmall radius.
                Row(
                    modifier = tabBackgroundModifier
                        .background(
                            if (selected) colors.tabColors.color else Color.Transparent,
                            RoundedCornerShape(radius)
                        ),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    TMText(
                        text = title,
                        color = textColor,
                        modifier = tabContentModifier.clip(
                            RoundedCornerShape(
                                twValues.cards.cornerRadiusXSmall
                            )
                        ),
                        style = getBodyTextStyle(),
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }
}
