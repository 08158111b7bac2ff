/*
 * Draws a table-style header as a row with a description label and one or two right-aligned amount
 * labels, then a divider below it. The row and every text clear their semantics. The column widths
 * come from weights: 0.5/0.25/0.25 when the monthly column is shown, and 0.75/0.25 when it is not.
 */
package com.valsaro.commerce.presentation.components.reusable

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.texts.TWText
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * Composable function for rendering a section title.
 *
 * @param modifier Optional modifier for the section title.
 * @param modifierDivider Optional modifier for the divider.
 * @param descriptionLabel The description label.
 * @param dueMonthlyText The due monthly text.
 * @param dueTodayText The due today text.
 * @param showDueMonthlyColumn Whether to show the due monthly column. Default is true.
 */
@Composable
fun SectionHeaderTitle(
    modifier: Modifier = Modifier,
    modifierDivider: Modifier = Modifier.padding(
        horizontal = TWValues.literals.horizontalSpacing,
        vertical = TWValues.literals.verticalSpacing
    ),
    descriptionLabel: String, dueMonthlyText: String, dueTodayText: String, showDueMonthlyColumn: Boolean = true
) {
    // The empty clearAndSetSemantics block on the Row replaces the semantics of all its children,
    // so accessibility services read nothing from this header.
    Row(modifier = modifier
        .fillMaxWidth()
        .clearAndSetSemantics { }) {
        // The label keeps the monthly column's quarter when that column is hidden, so the weights
        // still add up to 1 (0.75 + 0.25).
        Box(modifier = Modifier
            .weight(
                if (showDueMonthlyColumn) 0.5f else 0.75f
            )) {
            TWText(
                text = descriptionLabel,
                modifier = Modifier.clearAndSetSemantics { },
                style = TMOTheme.typeScheme.label,
                color = LocalTWTheme.current.currentColours.textColours.primary,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Visible
            )
        }
        // When this is false, dueMonthlyText is never drawn.
        if (showDueMonthlyColumn) {
            Box(modifier = Modifier.weight(0.25f), contentAlignment = Alignment.TopEnd) {
                // Only the monthly amount is cut off with an ellipsis; the label and the due-today
                // text use Visible overflow.
                TWText(
                    text = dueMonthlyText,
                    modifier = Modifier.clearAndSetSemantics { },
                    style = TMOTheme.typeScheme.label,
                    color = LocalTWTheme.current.currentColours.textColours.primary,
                    textAlign = TextAlign.End,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
        // The caller's modifier is applied to the Row only.
        Box(modifier = Modifier.weight(0.25f), contentAlignment = Alignment.TopEnd) {
            TWText(
                text = dueTodayText,
                modifier = Modifier.clearAndSetSemantics { },
                style = TMOTheme.typeScheme.label,
                color = LocalTWTheme.current.currentColours.textColours.primary,
                textAlign = TextAlign.End,
                overflow = TextOverflow.Visible
            )
        }
    }
    // The divider is emitted as a sibling after the Row, so the caller's container decides where
    // it sits. Its padding is chained onto modifierDivider, so the default horizontal and vertical
    // spacing adds to the extra top and bottom spacing set here.
    TWDivider(
        modifier = modifierDivider.padding(
            start = 0.dp,
            top = TWValues.literals.verticalSpacing,
            end = 0.dp,
            bottom = TWValues.literals.bottomSpacing
        )
    )
}
