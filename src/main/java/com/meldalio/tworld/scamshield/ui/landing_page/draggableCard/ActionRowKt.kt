/*
 * Draws a full-size, tappable card with a right-aligned "report call" label. Tapping it tells the
 * landing page to show the report-caller bottom sheet for this row. Colours and spacing come from
 * the current theme and values composition locals. The row index links each tap, and each label's
 * test tag, to one specific row.
 */
package com.meldalio.tworld.scamshield.ui.landing_page.draggableCard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.scamshield.R
import com.meldalio.tworld.scamshield.ui.landing_page.ScamShieldLandingPageEvent
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * Each tap calls handleAction twice and in a fixed order. It first sends the event that sets the
 * bottom sheet to visible, then the event carrying this index as the swipe index. The index also
 * builds the label tag: index 2 gives "scamshield_landing_page_text_report_2".
 */
@Composable
fun ActionsRow(
    shape: Shape,
    index: Int,
    languageService: LanguageService,
    handleAction: (ScamShieldLandingPageEvent) -> Unit
) {
    // The card background takes the theme's primary.main colour, and the label text takes
    // text.label.
    val colors: TWColours = LocalTWTheme.current.currentColours()
    val twValues: TWValues = LocalTWValues.current

    // clickable comes before padding in the modifier chain. Taps on the outer horizontal padding
    // strip therefore still fire the actions, while the card's shape and colour are drawn inside
    // that strip.
    Card(
        modifier = Modifier
            .fillMaxSize(1f)
            .clickable(onClick = {
                handleAction(
                    ScamShieldLandingPageEvent.ReportCallerBottomSheetVisible(true)
                )
                handleAction(
                    ScamShieldLandingPageEvent.ReportCallerBottomSheetSwipeIndex(index)
                )
            })
            .padding(start = twValues.paddings.outer, end = twValues.paddings.outer),
        shape = shape,
        colors = CardDefaults.cardColors(
            containerColor = colors.primary.main,
        )
    ) {
        // Arrangement.End pushes the label to the right edge. A fixed 23.dp above and below sets
        // the card's height around the text.
        Row(
            modifier = Modifier
                .padding(
                    start = twValues.paddings.outer,
                    top = 23.dp,
                    end = LocalTWValues.current.literals.trailingSpace,
                    bottom = 23.dp
                )
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // wrapContentSize keeps the column only as wide as its label, so the row's End
            // arrangement can move it.
            Column(
                modifier = Modifier
                    .padding(top = twValues.paddings.inner, bottom = twValues.paddings.inner)
                    .wrapContentSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The same formatted string is both the visible text and the semantics label, so
                // accessibility services read exactly what is shown.
                TWText(
                    modifier = Modifier
                        .padding(horizontal = twValues.paddings.inner)
                        .semanticModifier(
                            label = languageService.getFormattedString(R.string.scamshield_report_call_text),
                            tag = "scamshield_landing_page_text_report_$index"
                        ),
                    text = languageService.getFormattedString(R.string.scamshield_report_call_text),
                    color = colors.text.label,
                    textAlign = TextAlign.End,
                    style = getLabelTextStyle()
                )
            }
        }
    }
}
