/*
 * Holds the shipping estimate texts, the language service, a modifier and the update callback, so
 * this object can be passed wherever a composable lambda is expected. Invoking it renders
 * ShippingMethodEstimatesBladeView with exactly the values given at construction.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.twcore.locale.LanguageService

internal class ShippingMethodEstimatesBladeViewCall(
    private val header: String,
    private val shippingOption: String,
    private val estimatedShipDateLabel: String,
    private val estimatedShipFromToDate: String,
    private val languageService: LanguageService,
    private val modifier: Modifier,
    private val showChevron: Boolean,
    private val onUpdateShippingMethod: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The chevron flag doubles as the blade's enabled state, so a caller that hides the
        // chevron also passes enabled as false.
        ShippingMethodEstimatesBladeView(
            header = header,
            shippingOption = shippingOption,
            estimatedShipDateLabel = estimatedShipDateLabel,
            estimatedShipFromToDate = estimatedShipFromToDate,
            languageService = languageService,
            modifier = modifier,
            enabled = showChevron,
            onUpdateShippingMethod = onUpdateShippingMethod,
        )
    }
}
