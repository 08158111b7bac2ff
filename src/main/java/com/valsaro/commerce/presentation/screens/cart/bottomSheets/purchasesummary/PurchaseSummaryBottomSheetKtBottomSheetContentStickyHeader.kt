/*
 * Produces the header item of the purchase summary list: a column with the primary background
 * containing a section title and two column titles, each localized through languageService when
 * the header composes. The background is opaque, so when the header stays pinned, items scrolling
 * beneath it do not show through.
 */
package com.valsaro.commerce.presentation.screens.cart.bottomSheets.purchasesummary

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.commerce.presentation.components.reusable.SectionHeaderTitle
import com.valsaro.core.designsystem.theme.TMOTheme

internal class PurchaseSummaryBottomSheetKtBottomSheetContentStickyHeader(
    private val languageService: LanguageService,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        val service = languageService
        Column(
            modifier = Modifier.background(LocalTWTheme.current.colors.background.primary, RectangleShape)
        ) {
            // Large start and end padding insets the titles; the section title reuses the resource
            // id that accessory rows pass as their product type.
            SectionHeaderTitle(
                modifier = Modifier.padding(start = TMOTheme.spacing.large, end = TMOTheme.spacing.large),
                title = service.getFormattedString(2132025904),
                startColumnTitle = service.getFormattedString(2132025909),
                endColumnTitle = service.getFormattedString(2132025971),
            )
        }
    }
}
