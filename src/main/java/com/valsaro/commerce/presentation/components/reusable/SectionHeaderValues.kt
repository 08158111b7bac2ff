/*
 * Draws a cart section header with a header-coloured background. Its top row shows an optional
 * description label on the left and the due-monthly and due-today amounts on the right, and an
 * optional translated monthly-credit line can appear below. The row's widths come from weights
 * that depend on cartDueMonthlyEnabled, so the label gets more room when the monthly column is
 * hidden. Each amount is given a spoken description that pairs its caption with its value, and
 * merging modifiers on the column and row group those texts for accessibility services.
 */
package com.valsaro.commerce.presentation.components.reusable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.commerce.presentation.screens.cart.bottomSheets.purchasesummary.DueToday
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * Only the label, the amounts and their spoken captions are supplied by the caller. A non-null
 * monthlyCredit adds a second line, and setting cartDueMonthlyEnabled to false drops the monthly
 * amount so its width goes to the label.
 */
@Composable
fun SectionHeaderValues(
    descriptionLabel: String?,
    descriptionLabelContentDescription: String?,
    dueMonthlyVal: String,
    dueTodayVal: String,
    dueMonthlyText: String,
    dueTodayText: String,
    monthlyCredit: String? = null,
    style: TextStyle = TMOTheme.typeScheme.label,
    cartDueMonthlyEnabled: Boolean = true
) {
    // Merging descendants here lets accessibility services treat the whole header, including the
    // credit line, as one grouped node rather than separate focus stops.
    Column(modifier = Modifier.background(
        color = LocalTWTheme.current.currentColours.backgrounds.header,
        shape = RectangleShape
    )
        .semantics(mergeDescendants = true) {},
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The row takes at least the theme's minimum row height, so a header without a label stays
        // the same height as one with a label.
        Row(
            modifier = Modifier.fillMaxWidth(1f)
                .heightIn(min = LocalTWValues.current.literals.minRowHeight)
                .semantics(mergeDescendants = true) {},
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weights always add up to 1. With the flag on, the row splits 0.5 + 0.25 + 0.25,
            // and with it off it splits 0.75 + 0.25, so the due-today column keeps its quarter
            // either way.
            Box(
                modifier = Modifier.weight(if (cartDueMonthlyEnabled) 0.5f else 0.75f)
                    .padding(start = TMOTheme.spacingScheme.horizontalPadding),
                contentAlignment = Alignment.CenterStart,
            ) {
                // When the label is null, the weighted box is still laid out empty. That keeps the
                // amounts pinned to the right instead of sliding left.
                if (descriptionLabel != null) {
                    TWText(
                        text = descriptionLabel,
                        modifier = Modifier.semantics(mergeDescendants = false) {
                            // The spoken text falls back to the visible label when no separate
                            // description is given.
                            this.contentDescription = descriptionLabelContentDescription ?: descriptionLabel
                        }
                            .padding(
                                horizontal = TMOTheme.spacingScheme.textPadding,
                                vertical = TMOTheme.spacingScheme.textPadding
                            ),
                        style = style,
                        color = LocalTWTheme.current.currentColours.texts.primary,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Visible
                    )
                }
            }
            // The monthly column exists only when the flag is on. Its 0.25 weight is then taken
            // from the label box, not added to the row.
            if (cartDueMonthlyEnabled) {
                //Box right part
                Box(
                    modifier = Modifier.weight(0.25f),
                    contentAlignment = Alignment.CenterEnd,
                ) {
                    TWText(
                        text = dueMonthlyVal,
                        modifier = Modifier.semantics(mergeDescendants = false) {
                            // The caption and the value are joined with a space, so "Due monthly"
                            // and "$20" are read as "Due monthly $20".
                            this.contentDescription =
                                "$dueMonthlyText $dueMonthlyVal"
                        }.padding(
                            horizontal = TMOTheme.spacingScheme.textPadding,
                            vertical = TMOTheme.spacingScheme.textPadding
                        ),
                        style = TMOTheme.typeScheme.bodyBold,
                        color = LocalTWTheme.current.currentColours.texts.primary,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.End,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
            // The due-today amount is drawn whatever the flag is set to, and it keeps end padding
            // so it does not touch the row edge.
            DueToday(
                modifier = Modifier.weight(0.25f)
                    .semantics(mergeDescendants = false) {
                        this.contentDescription =
                            "$dueTodayText $dueTodayVal  "
                    }
                    .padding(end = TMOTheme.spacingScheme.endPadding),
                modifierTodayPrice = Modifier
                    .padding(top = 0.dp),
                boxAlignment = Alignment.CenterEnd,
                dueToday = dueTodayVal
            )
        }
        // The credit line is composed only for a non-null monthlyCredit, so the language-service
        // lookup below is skipped otherwise.
        if (monthlyCredit != null) {
            val languageService = LocalLanguageService.current
            // If the language service is missing or returns null, the raw monthlyCredit string is
            // shown instead, so the line never ends up blank.
            val monthlyCreditText =
                languageService?.getTranslationWithArgs(
                    // string resource id of the monthly credit text
                    2132025907,
                    monthlyCredit
                )
                    ?.toString() ?: monthlyCredit
            // The credit text uses the same bold body style and primary colour as the monthly
            // amount, but with its own start and bottom padding to align it under the label.
            TWText(
                text = monthlyCreditText,
                modifier = Modifier.semantics(mergeDescendants = false) {
                    this.contentDescription =
                        ""
                }
                    .padding(
                        start = TWValues.literals.creditStartPadding,
                        bottom = TWValues.literals.creditBottomPadding
                    ),
                style = TMOTheme.typeScheme.bodyBold,
                color = LocalTWTheme.current.currentColours.texts.primary,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Start
            )
        }
    }

}
