package com.valsaro.billinginterface.resuableui

import androidx.compose.runtime.Composable

/**
 * Common interface for billing cards.
 */
interface IBillingCard {
    /**
     * Renders the card UI.
     *
     * @param isForcedToUpdate Whether the card loads its data again
     */
    @Composable
    fun renderCard(isForcedToUpdate: Boolean)
}
