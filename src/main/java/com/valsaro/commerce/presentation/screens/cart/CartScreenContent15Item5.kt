/*
 * Builds the cart's grand-total section as one lazy-list item. It emits a sectionGap spacer first,
 * then a full-width Column holding a single SectionHeaderValues header. Labels come from
 * languageService, and amounts come from state.totalMonthly and state.totalPayNow.
 * cartDueMonthlyEnabled is passed through, so the header decides whether to show the monthly
 * column.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.commerce.presentation.components.reusable.SectionHeaderValues
import com.valsaro.commerce.presentation.components.reusable.SpacerView
import com.valsaro.core.designsystem.theme.TMOTheme

class CartScreenContent15Item5(
    private val languageService: LanguageService,
    private val state: CartState
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // This spacer is emitted outside the Column, so its gap sits in the surrounding layout
        // above the header rather than inside the Column.
        SpacerView(TMOTheme.spacingScheme.sectionGap)
        Column(
            modifier = Modifier.fillMaxWidth(1F),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The content description joins the upfront/monthly label and the amount title with no
            // separator. totalMonthly is passed as-is, and a null totalPayNow becomes "".
            SectionHeaderValues(
                descriptionLabel = languageService.getFormattedString(R.string.amount_title),
                descriptionLabelContentDescription = languageService.getFormattedString(R.string.total_upfront_monthly) + languageService.getFormattedString(R.string.amount_title),
                dueMonthlyVal = state.totalMonthly,
                dueTodayVal = state.totalPayNow ?: "",
                dueMonthlyText = languageService.getFormattedString(R.string.due_monthly),
                dueTodayText = languageService.getFormattedString(R.string.each_months_txt),
                cartDueMonthlyEnabled = state.cartDueMonthlyEnabled
            )
        }
    }
}
