/*
 * Holds the arguments of one CheckoutButtonView call so that it can run again as a
 * Composer-and-Int function, and invoke passes them back in the same positional order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class CheckoutButtonViewContent(
    private val totalPriceLabel: String,
    private val totalPrice: String,
    private val checkoutButtonText: String,
    private val onCheckoutButtonClick:  () -> Unit,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, `$changed`: Int) {
        // Bit 0 is ORed into the stored flags, which marks the call as forced so it is not
        // skipped, and the incoming `$changed` value is not read.
        CheckoutButtonView(
            totalPriceLabel,
            totalPrice,
            checkoutButtonText,
            onCheckoutButtonClick,
            composer,
            updateChangedFlags(this.changedFlags or 0x01)
        )
    }
}
