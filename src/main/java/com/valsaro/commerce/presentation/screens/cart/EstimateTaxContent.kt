/*
 * Lays out the cart's estimated-tax block: a subtitle and a "see breakdown" link underlined by
 * DividerDrawBehind. Each text gets its own semantics block for screen readers. Tapping the link
 * runs OnSeeBreakdownClick, which sends an analytics event through onEvent and then sets the
 * caller's isEstimateTaxSheetOpen state to true.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.k
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * isEstimateTaxSheetOpen belongs to the caller; code in this class only sets it to true, through
 * the click handler.
 */
internal class EstimateTaxContent(
    private val languageService: LanguageService,
    private val onEvent: (CartEvent) -> Unit,
    private val isEstimateTaxSheetOpen: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        Column(
            verticalArrangement = Arrangement.c,
            horizontalAlignment = Alignment.m,
        ) {
            // The spoken description joins the tax title and subtitle, so a screen reader hears
            // more than the visible subtitle.
            TWText(
                text = languageService.getFormattedString(R.string.estimate_tax_sub_title),
                style = TMOTheme.getTypeScheme().subtitle,
                color = LocalTWTheme.current.currentColours().text.subtitle,
                modifier = Modifier.semantics(
                    false, EstimateTaxSummaryDescription(languageService)
                ),
            )
            // Reading the colour outside remember lets it key the remembered drawer, so a theme
            // colour change builds a new DividerDrawBehind, while an unchanged colour reuses the
            // same one.
            val lineColor = TMOTheme.getColorScheme().divider.line
            TWText(
                text = languageService.getFormattedString(R.string.see_breakdown),
                style = TMOTheme.getTypeScheme().link,
                modifier = Modifier
                    .k(top = 2.dp)
                    .drawBehind(remember(lineColor) {
                        DividerDrawBehind(lineColor = lineColor)
                    })
                    .semantics(
                        false, SeeBreakdownDescription(
                            languageService
                        )
                    ).clickable(
                        onClick = remember(onEvent, isEstimateTaxSheetOpen) {
                            OnSeeBreakdownClick(
                                onEvent = onEvent, isEstimateTaxSheetOpen = isEstimateTaxSheetOpen
                            )
                        },
                    ),
            )
        }
    }
}
