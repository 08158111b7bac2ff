/*
 * Lays out a row of axis text labels, one per list entry and in list order, and highlights the
 * label for today's weekday when isLastWeek is true. Each label uses the theme's small text style
 * resized to the shared label size. The highlighted label swaps in the alternate small style and
 * the primary main colour instead of the primary text colour.
 */
package com.meldalio.tworld.connect.kids_watch.steps.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getSmallAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import java.util.Calendar

@Composable
fun XAxisLabelsData(labels: List<String>, isLastWeek: Boolean? = false) {
    val twValues        = LocalTWValues.current
    val twColours       = LocalTWTheme.current.currentColours()
    // The row sets no spacing arrangement and each label wraps its own text, so the labels pack
    // one after another from the start edge.
    Row(
        modifier = Modifier
            .padding(
                start = twValues.paddings.small,
                end = twValues.paddings.medium
            )
            .fillMaxWidth()
    ) {

        // For example, on a Wednesday DAY_OF_WEEK is 4, so index 3 is highlighted. A null or false
        // isLastWeek never highlights anything, and indices of 7 and above can never match.
        for (index in labels.indices) {
            // Highlight the label of the current weekday (Calendar.DAY_OF_WEEK starts at 1)
            val showHighlight = isLastWeek == true && index+1 == Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
            val label = labels[index]
            // Both branches use the same font size, literals.labelTextSize converted to sp; only the base
            // style and the colour change with the highlight.
            TWText(
                text = label,
                textStyle = if (showHighlight) getSmallAltTextStyle().copy(
                    fontSize = with(LocalDensity.current) { LocalTWValues.current.literals.labelTextSize.toSp() }
                )
                else getSmallTextStyle().copy(
                    fontSize = with(LocalDensity.current) { LocalTWValues.current.literals.labelTextSize.toSp() }
                ),
                color = if (showHighlight) twColours.primary.main else twColours.text.primary,
                textAlign = TextAlign.Start,
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight()
            )
        }
    }
}
