/*
 * Draws one full-width card row with the localized report-as-scam label placed at the end of the
 * row. Tapping anywhere on it calls handleAction with ReportCallerBottomSheetVisible(true), and
 * the owner of that callback decides how the report sheet opens. The caller supplies the shape, so
 * the card can match its place in a list. The index is used only to build the test tag.
 */
package com.meldalio.tworld.scamshield.ui.showAllCallActivity

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.scamshield.R
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * languageService may be null, and it is passed as is to getFormattedString, which takes the
 * nullable receiver.
 */
@Composable
fun ActionsRow(
    shape: Shape,
    index: Int,
    languageService: LanguageService?,
    handleAction: (ShowCallActivityEvent) -> Unit
) {
    val currentColours = LocalTWTheme.current.currentColours()
    val defaultValues = LocalTWValues.current

    // Because clickable comes before padding, the touch area spans the full width, margins
    // included, while the padding insets the visible card from both edges.
    Card(
        modifier = Modifier.fillMaxWidth()
            .clickable {
                // This row only ever sends true, so hiding the sheet must come from another event.
                handleAction(ShowCallActivityEvent.ReportCallerBottomSheetVisible(true))
            }
            .padding(
                start = defaultValues.paddings.edge,
                top = 0.dp,
                end = defaultValues.paddings.edge,
                bottom = 0.dp
            ),
        shape = shape,
        colors = CardDefaults.cardColors(containerColor = currentColours.screenBackground.cardColor)
    ) {
        // Row contains the actual contents of the cell

        Row(
            modifier = Modifier.padding(
                start = defaultValues.paddings.edge,
                top = 23.dp,
                end = LocalTWValues.current.literals.endInset,
                bottom = 23.dp
            ).fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The Column only wraps its content, and the Row's Arrangement.End pushes it against
            // the end inset to match the end-aligned text.
            Column(
                modifier = Modifier.padding(
                    top = defaultValues.paddings.inner,
                    bottom = defaultValues.paddings.inner
                ).wrapContentSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                val actualString =
                    languageService.getFormattedString(R.string.pro28_label_call_list_report_as_scam)
                // The semantics text repeats the visible label, and the tag carries the index, so
                // row 2 is tagged scam_shield_call_activity_text_report_2 and rows stay distinct
                // in UI tests.
                TWText(
                    text = actualString,
                    modifier = Modifier
                        .padding(horizontal = defaultValues.paddings.inner)
                        .semanticModifier(
                            text = languageService.getFormattedString(R.string.pro28_label_call_list_report_as_scam),
                            tag = "scam_shield_call_activity_text_report_$index",
                        ),
                    style = getLabelTextStyle(),
                    color = currentColours.text.label,
                    textAlign = TextAlign.End
                )
            }
        }
    }
}
