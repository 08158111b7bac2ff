/*
 * Composable lambda that draws DeviceConnectionChargeTextWithLink with three strings from
 * languageService and a click handler built from CartPurchaseSummaryView1_10_1_1_1. The handler
 * shares the isDeviceConnectionChargeSheetOpen state with the caller. A click therefore sets that
 * state for the caller's sheet and also sends an analytics event through onEvent.
 */
package com.valsaro.commerce.presentation.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.commerce.presentation.screens.cart.CartEvent

/**
 * Composable content showing the device connection charge text with its link.
 */
class CartPurchaseSummaryView1_10_1(
    private val languageService: LanguageService,
    private val isDeviceConnectionChargeSheetOpen: MutableState<Boolean>,
    private val onEvent: (CartEvent) -> Unit,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // When changed masked with 11 equals 2 and composer.b() returns true, only composer.j()
        // runs and nothing is drawn.
        if ((changed and 11) == 2 && composer.b()) {
            composer.j()
        } else {
            val modifier: Modifier = Modifier
            val chargeTitle = languageService.getFormattedString(2132025963)
            val linkText = languageService.getFormattedString(2132026058)
            val prefixText = languageService.getFormattedString(2132025904)
            // Remembered click handler, recreated when the sheet state or the event callback changes
            composer.C(-1736757539)
            // The checks are joined with or, not ||, so both arguments reach the composer even
            // when the first check already reports a change.
            val invalid = composer.m(isDeviceConnectionChargeSheetOpen) or composer.F(onEvent)
            var remembered: Any? = composer.D()
            // On a reused handler, the same instance from composer.D() is passed on, so the link
            // keeps one stable callback between compositions.
            if (invalid || remembered === Composer.Companion.a) {
                remembered = CartPurchaseSummaryView1_10_1_1_1(
                    isDeviceConnectionChargeSheetOpen,
                    onEvent
                )
                composer.x(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val function0 = remembered as () -> Unit
            composer.L()
            DeviceConnectionChargeTextWithLink(6, 0, composer, modifier, chargeTitle, linkText, prefixText, function0)
        }
    }
}
