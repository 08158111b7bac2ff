/*
 * Pairs a promo count with a click callback and draws OfferHeader from both when invoked.
 */
package com.valsaro.commerce.presentation.screens.accessories

import androidx.compose.runtime.Composable

class OfferHeaderContent(
    private val promoCount: Int,
    private val onPromoClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        OfferHeader(promoCount, onPromoClick)
    }
}
