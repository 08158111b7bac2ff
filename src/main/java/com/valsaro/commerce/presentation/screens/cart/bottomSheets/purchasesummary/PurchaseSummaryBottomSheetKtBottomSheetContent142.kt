/*
 * Draws the outlined close icon with a localized content description, inset from the end and
 * bottom by theme spacing values.
 */
package com.valsaro.commerce.presentation.screens.cart.bottomSheets.purchasesummary

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter

internal class PurchaseSummaryBottomSheetKtBottomSheetContent142(
    private val languageService: LanguageService,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val painter = iconPainter(TMOIcon.CLOSE_OUTLINED)
        val literal = TWValues.literal
        // The end inset uses spacingS and the bottom inset uses spacingL, both read from
        // TWValues.literal when the icon is composed.
        val modifier = Modifier.padding(end = literal.spacingS, bottom = literal.spacingL)
        // The second argument becomes the icon's content description, so accessibility services
        // announce it instead of treating the icon as decorative.
        Icon(painter, languageService.getFormattedString(2132017638), modifier)
    }
}
