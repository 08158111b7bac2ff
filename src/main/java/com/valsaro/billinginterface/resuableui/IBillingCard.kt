package com.valsaro.billinginterface.resuableui

import androidx.compose.runtime.Composable

/**
 * Common interface for billing cards.
 */
interface IBillingCard {
    /**
     * Renders the card UI with visibility control.
     *
     * @param isCardVisible Whether the card should be visible to the user
     */
    @Composable
    fun renderCard(isCardVisible: Boolean)
}
