/*
 * Draws one tab's label inside a coloured, rounded row, with the background and text colour both
 * chosen by whether the tab is selected. TabRowsHandlerTabs calls it once per tab inside a
 * Material3 Tab.
 */
package com.meldalio.tworld.dashboard.notification.main

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.typography.TWTypography
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText

/**
 * An extension on ColumnScope, so it can only be called from inside a Column's content, as the Tab
 * content lambda provides.
 */
@Composable
internal fun ColumnScope.TabRowsHandlerTab(
    tabItemModifier: Modifier,
    selected: Boolean,
    colors: TWColours,
    typography: TWTypography,
    textModifier: Modifier,
    values: TWValues,
    tab: String
) {
    // The corner radius is read from the composition local, while padding comes from the values
    // argument, so the two may come from different TWValues instances.
    val tabValues = LocalTWValues.current
    // The background is added after the caller's modifier, so it fills whatever size and padding
    // the caller already set. Selected tabs use the tab colour and unselected tabs use the
    // secondary divider colour.
    val modifier = tabItemModifier
        .background(
            color = if (selected) colors.tabColors.color else colors.divider.secondaryColor,
            shape = RoundedCornerShape(tabValues.cards.cornerRadius)
        )
    val textColor = if (!selected) {
        colors.text.secondary
    } else {
        // A selected tab's text is black in dark theme and white otherwise, while unselected text
        // uses the theme's secondary text colour.
        if (isSystemInDarkTheme()) Color.Black else Color.White
    }

    // Weight comes from the typography's w600 style, but size and line height are fixed at 14sp
    // and 20sp rather than taken from the theme.
    val textStyle: TextStyle = typography.w600.copy(
        color = colors.text.secondary,
        fontSize = 14.sp,
        lineHeight = 20.sp
    )
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The label is padded first and then clipped with the same radius as the background, so
        // its corners match the row.
        TWText(
            text = tab,
            modifier = textModifier
                .padding(values.literals.padding)
                .clip(RoundedCornerShape(tabValues.cards.cornerRadius)),
            style = textStyle,
            color = textColor,
            textAlign = TextAlign.Center
        )
    }
}
