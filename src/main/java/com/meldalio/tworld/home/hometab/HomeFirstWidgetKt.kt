/*
 * Builds a full-width home header row with three columns. The left column shows the current
 * weekday and date, the middle one shows a city label above an icon and temperature, and the right
 * one shows a destination with a travel time. Only the date text is computed, through
 * DateTimeUtils, on each composition. All other text is fixed. Every text uses one of two shared
 * styles: a label style for top lines and a footnote style for bottom lines.
 */
package com.meldalio.tworld.home.hometab

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getFootnoteAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.twcoreinterface.utils.DateTimeUtils

@Composable
fun HomeFirstWidget() {
    // fillMaxSize with SpaceBetween pins the first column to the start edge and the last column to
    // the end edge, and gives equal gaps on both sides of the middle column.
    Row(
        modifier = Modifier
            .fillMaxSize(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // With standard date-pattern letters, "EEEE" gives the full weekday name, so a Tuesday
            // renders as "Tuesday,".
            TWText(
                text = DateTimeUtils.getCurrentDateFormatted("EEEE") + ",",
                color = Color.Unspecified,
                style = getLabelTextStyle()
            )
            // "MMM dd" gives a short month and a two-digit day, for example "Mar 05".
            TWText(
                text = DateTimeUtils.getCurrentDateFormatted("MMM dd"),
                color = Color.Unspecified,
                style = getFootnoteAltTextStyle()
            )
        }
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TWText(
                text = "Seattle",
                color = Color.Unspecified,
                style = getLabelTextStyle()
            )
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null contentDescription makes screen readers skip the icon as decorative. An
                // Unspecified tint draws the drawable in its own colors.
                Icon(
                    painter = painterResource(R.drawable.ic_shield_dwi),
                    contentDescription = null,
                    tint = Color.Unspecified
                )
                // The 6.dp start padding keeps the temperature from touching the icon.
                TWText(
                    modifier = Modifier.padding(start = 6.dp),
                    text = "68°",
                    color = Color.Unspecified,
                    style = getFootnoteAltTextStyle()
                )
            }
        }
        Column(
            horizontalAlignment = Alignment.End
        ) {
            TWText(
                text = "To Home",
                color = Color.Unspecified,
                style = getLabelTextStyle()
            )
            TWText(
                text = "24 min",
                color = Color.Unspecified,
                style = getFootnoteAltTextStyle()
            )
        }
    }
}
