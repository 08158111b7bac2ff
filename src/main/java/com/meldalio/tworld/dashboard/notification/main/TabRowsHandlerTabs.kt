/*
 * Lays out one Material3 Tab per label, marks the tab whose position equals activeTabIndex as
 * selected, and draws each label through TabRowsHandlerTab. The callback carries no index, so the
 * caller only learns that a different tab was tapped.
 */
package com.meldalio.tworld.dashboard.notification.main

import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip

import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.typography.TWTypography
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues

@Composable
internal fun TabRowsHandlerTabs(
    tabs: List<String>,
    activeTabIndex: Int,
    onTabChanged: () -> Unit,
    tabItemModifier: Modifier,
    colors: TWColours,
    typography: TWTypography,
    textModifier: Modifier,
    values: TWValues,

) {
    // Selection is by position, so an activeTabIndex outside 0 until tabs.size leaves every tab
    // unselected.
    tabs.forEachIndexed { index, tab ->
        val modifier = Modifier
            .fillMaxSize(1f)
            .clip(RoundedCornerShape(LocalTWValues.current.cards.cornerRadius))
        // Tapping the active tab does nothing. With two tabs and activeTabIndex 0, tapping index 1
        // calls onTabChanged, while tapping index 0 does not.
        Tab(
            selected = activeTabIndex == index,
            onClick = {
                if (activeTabIndex != index) onTabChanged()
            },
            modifier = modifier,
            content = {
                TabRowsHandlerTab(
                    tabItemModifier = tabItemModifier,
                    selected = activeTabIndex == index,
                    colors = colors,
                    typography = typography,
                    textModifier = textModifier,
                    values = values,
                    tab = tab,
                )
            },
        )
    }
}
