/*
 * Draws a full-width, bordered row on the surface colour, holding a calendar icon and a from–to
 * date range, as a composable lambda object. The icon uses the date argument as its content
 * description. Each of the two date texts gets its own semantics block, built from
 * DateSelectionFromSemantics and DateSelectionToSemantics. All colours are read from LocalTWTheme
 * each time the object is invoked.
 */
package com.valsaro.payment.ui.landing

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.semantics
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getSmallAltTextStyle
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter

internal class DateSelectionContent(
    private val fromDate: String,
    private val toDate: String,
    private val date: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Read once per invocation and shared by the border, background, icon tint and both text
        // colours.
        val colours = LocalTWTheme.current.currentColours()

        // Bordered, filled row: calendar icon followed by "fromDate-" and "toDate"
        Row(
            modifier = Modifier.border(
                width = TWValues.literals.borderWidth,
                color = colours.outline.border,
                shape = RectangleShape
            ).fillMaxWidth().background(colours.background.surface),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The content description is the separate date argument, not either end of the range.
            // The small end padding keeps the icon close to the from text.
            Icon(
                painter = iconPainter(TMOIcon.CALENDAR_OUTLINED),
                contentDescription = date,
                modifier = Modifier.padding(
                    start = TWValues.paddings.medium,
                    top = TWValues.paddings.medium,
                    end = TWValues.paddings.small,
                    bottom = TWValues.paddings.medium
                ),
                tint = colours.content.primary
            )
            // The semantics object is remembered with fromDate as the key, so it is rebuilt only
            // when that value changes. mergeDescendants=false keeps it a separate accessibility
            // node. Centring lines the text up with the padded icon, which sets the row's height.
            val fromModifier = Modifier.padding(end = TWValues.paddings.small)
                .semantics(
                    mergeDescendants = false,
                    properties = remember(fromDate) { DateSelectionFromSemantics(fromDate) }
                )
                .align(Alignment.CenterVertically)
            // The visible text adds a dash: fromDate "X" shows as "X-", while its semantics
            // description stays "X".
            TWText(
                text = fromDate + "-",
                style = getSmallAltTextStyle().copy(color = colours.content.primary),
                modifier = fromModifier
            )
            // Same pattern as the from text, keyed on toDate, with no end padding because it is
            // the last child in the row.
            val toModifier = Modifier.align(Alignment.CenterVertically)
                .semantics(
                    mergeDescendants = false,
                    properties = remember(toDate) { DateSelectionToSemantics(toDate) }
                )
            TWText(
                text = toDate,
                style = getSmallAltTextStyle().copy(color = colours.content.primary),
                modifier = toModifier
            )
        }
    }
}
